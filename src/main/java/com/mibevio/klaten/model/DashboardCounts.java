/*
 * Gson fills this from the dashboard reply, taking each of the seven counts from its
 * "count_letter..." key. Each value is exposed through its own getter.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardCounts {

    /**
     * The counts are Integer rather than int, so a key the server leaves out stays null. Callers
     * that unbox to int must check for null first, or they get a NullPointerException.
     */
    @Expose
    @SerializedName("count_letter")
    private Integer countLetter;
    @Expose
    @SerializedName("count_letter_month")
    private Integer countLetterMonth;
    @Expose
    @SerializedName("count_letter_process")
    private Integer countLetterProcess;
    @Expose
    @SerializedName("count_letter_done")
    private Integer countLetterDone;
    @Expose
    @SerializedName("count_letter_directors")
    private Integer countLetterDirectors;
    @Expose
    @SerializedName("count_letter_division")
    private Integer countLetterDivision;
    @Expose
    @SerializedName("count_letter_division_done")
    private Integer countLetterDivisionDone;

    public Integer getCountLetter() {
        return countLetter;
    }

    public Integer getCountLetterDirectors() {
        return countLetterDirectors;
    }

    public Integer getCountLetterDivisionDone() {
        return countLetterDivisionDone;
    }

    public Integer getCountLetterDone() {
        return countLetterDone;
    }

    public Integer getCountLetterDivision() {
        return countLetterDivision;
    }

    public Integer getCountLetterMonth() {
        return countLetterMonth;
    }

    public Integer getCountLetterProcess() {
        return countLetterProcess;
    }
}
