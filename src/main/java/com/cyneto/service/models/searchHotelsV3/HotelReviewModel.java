/*
 * Holds review figures for one hotel: an overall score with its text description, a total review
 * count, one count for each star level from 1 to 5, plus identifying strings and the hotel id. All
 * members are public fields with direct accessors, so nothing computes the score or the total from
 * the per-star counts or checks them against each other.
 */
package com.cyneto.service.models.searchHotelsV3;

public class HotelReviewModel {
    public String tyId;
    public String lang;
    public double score;
    public String scoreDescription;
    /**
     * Held separately from the five per-star counts; nothing here checks that, for example, star
     * counts of 3, 0, 1, 4 and 2 add up to a total of 10.
     */
    public int reviewsCount;
    public int reviewsCountStar1;
    public int reviewsCountStar2;
    public int reviewsCountStar3;
    public int reviewsCountStar4;
    public int reviewsCountStar5;
    /**
     * Defaults to 0 when never set, and nothing ties it to the hotelid of the
     * SearchResultHotelModel that holds this object.
     */
    public int hotelId;

    public int getHotelId() {
        return hotelId;
    }

    public String getLang() {
        return lang;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public int getReviewsCountStar1() {
        return reviewsCountStar1;
    }

    public int getReviewsCountStar2() {
        return reviewsCountStar2;
    }

    public int getReviewsCountStar3() {
        return reviewsCountStar3;
    }

    public int getReviewsCountStar4() {
        return reviewsCountStar4;
    }

    public int getReviewsCountStar5() {
        return reviewsCountStar5;
    }

    public double getScore() {
        return score;
    }

    public String getScoreDescription() {
        return scoreDescription;
    }

    public String getTyId() {
        return tyId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public void setReviewsCountStar1(int reviewsCountStar1) {
        this.reviewsCountStar1 = reviewsCountStar1;
    }

    public void setReviewsCountStar2(int reviewsCountStar2) {
        this.reviewsCountStar2 = reviewsCountStar2;
    }

    public void setReviewsCountStar3(int reviewsCountStar3) {
        this.reviewsCountStar3 = reviewsCountStar3;
    }

    public void setReviewsCountStar4(int reviewsCountStar4) {
        this.reviewsCountStar4 = reviewsCountStar4;
    }

    public void setReviewsCountStar5(int reviewsCountStar5) {
        this.reviewsCountStar5 = reviewsCountStar5;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setScoreDescription(String scoreDescription) {
        this.scoreDescription = scoreDescription;
    }

    public void setTyId(String tyId) {
        this.tyId = tyId;
    }

}
