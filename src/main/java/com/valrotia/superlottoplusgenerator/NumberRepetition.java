package com.valrotia.superlottoplusgenerator;

/**
 * This class is used when calculating the number of repetitions in results.
 */
public class NumberRepetition {

    /**
     * Both values are boxed and may be null; the ToString getters then return the text "null"
     * rather than throwing.
     */
    private Integer number, repetition;

    public NumberRepetition(Integer number, Integer repetition) {
        this.number = number;
        this.repetition = repetition;
    }

    public Integer getNumber() {
        return number;
    }

    public String getNumberToString() {
        return String.valueOf(number);
    }

    public Integer getRepetition() {
        return repetition;
    }

    public String getRepetitionToString() {
        return String.valueOf(repetition);
    }
}
