/*
 * Builds Play objects from one shared Random in three ways: five independent draws from 1–47 with
 * an extra from 1–27, one number from each band of ten in rising order, or numbers copied from
 * randomly chosen past results. randomNumbers and predict can pick the same main number twice, so
 * they sort a copy of the five picks and clear the play's validity when neighbours match.
 * compareNumbers skips that check because its bands don't overlap.
 */
package com.valrotia.superlottoplusgenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Random numbers generators
 */
@SuppressWarnings({"UnnecessaryLocalVariable", "RedundantSuppression"})
public class Generators {

    // One generator per Generators object, shared by every method, so successive calls continue
    // the same sequence.
    private Random rand;

    public Generators() {
        rand = new Random();
    }

    // nextInt(47) returns 0–46, so each main number lies in 1–47 and the extra in 1–27; the draws
    // are independent, so a value such as 12 can appear twice.
    public Play randomNumbers() {
        final int[] listItems = new int[5];
        ArrayList<Integer> numbers = new ArrayList<>();
        ArrayList<Integer> extraNumbers = new ArrayList<>();

        // Generate numbers
        final int n1 = rand.nextInt(47) + 1;
        final int n2 = rand.nextInt(47) + 1;
        final int n3 = rand.nextInt(47) + 1;
        final int n4 = rand.nextInt(47) + 1;
        final int n5 = rand.nextInt(47) + 1;
        numbers.add(n1);
        numbers.add(n2);
        numbers.add(n3);
        numbers.add(n4);
        numbers.add(n5);
        Collections.sort(numbers);

        // Extra numbers
        final int e1 = rand.nextInt(27) + 1;
        extraNumbers.add(e1);
        Collections.sort(extraNumbers);

        // For duplicate numbers check
        listItems[0] = numbers.get(0);
        listItems[1] = numbers.get(1);
        listItems[2] = numbers.get(2);
        listItems[3] = numbers.get(3);
        listItems[4] = numbers.get(4);
        // Sorting puts equal values side by side, so the loop only compares neighbours: for 3, 12,
        // 12, 30, 41 the check at i = 2 finds 12 == 12.
        Arrays.sort(listItems);

        // Create play
        Play play = new Play(
                numbers.get(0), // N1
                numbers.get(1), // N2
                numbers.get(2), // N3
                numbers.get(3), // N4
                numbers.get(4), // N5
                extraNumbers.get(0) // E1
        );

        // Check for duplicate numbers in list
        for (int i = 1; i < 5; i++) {
            if (listItems[i] == listItems[i - 1]) {
                // Validity is only ever cleared here, never set back.
                play.setValid(false);
            }
        }

        return play;
    }

    // Picks N1 from 1–9, N2 from 11–19, N3 from 21–29, N4 from 31–39 and N5 from 41–46; the bands
    // are disjoint and rising, so the play is already sorted and free of repeats, and multiples of
    // ten are never chosen.
    public Play compareNumbers() {
        ArrayList<Integer> numbers = new ArrayList<>();
        ArrayList<Integer> extraNumbers = new ArrayList<>();

        // Generate numbers
        final int n1 = rand.nextInt(9) + 1;
        final int n2 = rand.nextInt(9) + 11;
        final int n3 = rand.nextInt(9) + 21;
        final int n4 = rand.nextInt(9) + 31;
        final int n5 = rand.nextInt(6) + 41;
        numbers.add(n1);
        numbers.add(n2);
        numbers.add(n3);
        numbers.add(n4);
        numbers.add(n5);

        // Extra numbers
        final int e1 =  rand.nextInt(27) + 1;
        extraNumbers.add(e1);

        return new Play(
                numbers.get(0), // N1
                numbers.get(1), // N2
                numbers.get(2), // N3
                numbers.get(3), // N4
                numbers.get(4), // N5
                extraNumbers.get(0) // E1
        );
    }

    public Play predict(ArrayList<Result> resultsList) {
        ArrayList<Integer> numbers = new ArrayList<>();
        ArrayList<Integer> extraNumbers = new ArrayList<>();
        int[] listItems = new int[5];

        // Generate semi-random numbers
        final int randNum1 = rand.nextInt(resultsList.size());
        final int randNum2 = rand.nextInt(resultsList.size());
        final int randNum3 = rand.nextInt(resultsList.size());
        final int randNum4 = rand.nextInt(resultsList.size());
        final int randNum5 = rand.nextInt(resultsList.size());
        final int randNum6 = rand.nextInt(resultsList.size());

        // Generate prediction
        final int n1 = listItems[0] = resultsList.get(randNum1).getResultNumber1();
        final int n2 = listItems[1] = resultsList.get(randNum2).getResultNumber2();
        final int n3 = listItems[2] = resultsList.get(randNum3).getResultNumber3();
        final int n4 = listItems[3] = resultsList.get(randNum4).getResultNumber4();
        final int n5 = listItems[4] = resultsList.get(randNum5).getResultNumber5();
        final int e1 = resultsList.get(randNum6).getResultNumber6();

        // Add & sort
        numbers.add(n1);
        numbers.add(n2);
        numbers.add(n3);
        numbers.add(n4);
        numbers.add(n5);
        Collections.sort(numbers);
        extraNumbers.add(e1);
        Collections.sort(extraNumbers);

        // Create play
        Play play = new Play(
                numbers.get(0), // N1
                numbers.get(1), // N2
                numbers.get(2), // N3
                numbers.get(3), // N4
                numbers.get(4), // N5
                extraNumbers.get(0) // E1
        );

        // For duplicate numbers check
        Arrays.sort(listItems);

        // Check for duplicate numbers in list
        for (int i = 1; i < 5; i++) {
            // The same value can sit in different columns of different past results, e.g. 12 in
            // column 2 of one and column 3 of another; after sorting they are adjacent and this
            // marks the play invalid.
            if (listItems[i] == listItems[i - 1]) {
                play.setValid(false);
            }
        }

        return play;
    }
}
