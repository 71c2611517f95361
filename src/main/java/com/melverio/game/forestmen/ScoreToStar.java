/*
 * Maps a score to three star slots, each 0, 1 or 2, by counting the thresholds passed and
 * spreading that count two per slot.
 */
package com.melverio.game.forestmen;

public class ScoreToStar {

    
    public static int[] STAR_SCORE = new int[]{
        30000, 45000, 60000, 65000, 70000, 75000
    };
    
    /**
     * E.g. 62000 passes three thresholds: slot 0 takes 2, slot 1 takes the remaining 1 and slot 2
     * gets 0, giving {2,1,0}; passing all six gives {2,2,2}.
     */
    public static int[] translate(long score, int level){
        int stars = 0;
        for(int i = 0; i < STAR_SCORE.length; i++){
            if(score < STAR_SCORE[i])break;
            stars++;
        }       
        
        int[] result = new int[3];
        if(stars > 2){
            result[0] = 2;
        }else{
            result[0] = stars;
        }
        
        stars -= 2;
        if(stars > 2){
            result[1] = 2;
        }else if(stars < 0){
            result[1] = 0;
        }else{
            result[1] = stars;
        }
        
        stars -= 2;
        if(stars > 2){
            result[2] = 2;
        }else if(stars < 0){
            result[2] = 0;
        }else{
            result[2] = stars;
        }
        
        return result;         
    }

}
