/*
 * Its fields are final and the numbers array is never exposed, so a Result cannot change after
 * construction.
 */
package com.valrotia.superlottoplusgenerator;

/**
 * One past draw: its draw number, date, five main numbers and the extra number.
 */
public class Result {

    private final int drawNumber;
    private final String drawDate;
    // Main numbers 1 to 5, then the extra number.
    private final int[] numbers;

    public Result(int drawNumber, String drawDate, int number1, int number2, int number3, int number4, int number5, int extraNumber) {
        this.drawNumber = drawNumber;
        this.drawDate = drawDate;
        // The extra number sits at index 5, which getResultNumber6 reads. DatabaseHelper's column
        // order and the argument order in parseResult match this layout.
        this.numbers = new int[]{number1, number2, number3, number4, number5, extraNumber};
    }

    public int getDrawNumber() {
        return drawNumber;
    }

    public String getDrawDate() {
        return drawDate;
    }

    public int getResultNumber1() {
        return numbers[0];
    }

    public int getResultNumber2() {
        return numbers[1];
    }

    public int getResultNumber3() {
        return numbers[2];
    }

    public int getResultNumber4() {
        return numbers[3];
    }

    public int getResultNumber5() {
        return numbers[4];
    }

    // The extra number
    public int getResultNumber6() {
        return numbers[5];
    }
}
