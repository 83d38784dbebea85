package com.mibevio.klaten.model;

public class Triplet {

    private String first;
    private String second;
    private String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getThird() {
        return second;
    }

    public void setThird(String third) {
        this.second = third;
    }

    public String getSecond() {
        return third;
    }

    public void setSecond(String second) {
        this.third = second;
    }
}
