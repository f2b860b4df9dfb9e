/*
 * Value object for a generated play. The valid flag starts true, and only setValid changes it.
 */
package com.valrotia.superlottoplusgenerator;

/**
 * One play: five main numbers and the extra number. Valid unless Generators flags a repeat.
 */
public class Play {

    private final int[] numbers;
    private final int extraNumber;
    private boolean valid = true;

    public Play(int number1, int number2, int number3, int number4, int number5, int extraNumber) {
        // The numbers are kept in the order given, not sorted, and toString prints them that way.
        this.numbers = new int[]{number1, number2, number3, number4, number5};
        this.extraNumber = extraNumber;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    // The main numbers, then the extra number after a plus, e.g. "4 11 19 33 45 + 7"
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int number : numbers) {
            text.append(number).append(' ');
        }
        // Each of the five numbers is followed by a space, so the text splits into seven
        // space-separated tokens, which TabsTest relies on.
        return text.append("+ ").append(extraNumber).toString();
    }
}
