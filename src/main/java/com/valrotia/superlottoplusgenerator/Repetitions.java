/*
 * Counts how often each number appears among the stored draws and shows two lists, one for the
 * five main numbers and one for the extra number. getResults fills count arrays indexed by the
 * number itself. repetitionsAdapter turns each array into rows sorted by count. getResults runs
 * when the view is created and can be called again to refresh both lists.
 */
package com.valrotia.superlottoplusgenerator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Repetitions tab: how many stored draws hold each number, main and extra numbers apart, most
 * repeated first.
 */
public class Repetitions extends Fragment {

    private ListView mainNumbersList;
    private ListView extraNumbersList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repetitions, container, false);
        mainNumbersList = view.findViewById(R.id.mainNumbersList);
        extraNumbersList = view.findViewById(R.id.extraNumbersList);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getResults();
    }

    // Counts the stored draws; while there is no view, onViewCreated does it.
    public void getResults() {
        if (getView() == null) {
            return;
        }
        // Sized max + 1 so each number indexes its own slot: 1 to 47 and 1 to 27, with slot 0
        // unused. HTTPGetResults rejects numbers outside those ranges, which keeps these indexes
        // in bounds.
        int[] mainCounts = new int[48];
        int[] extraCounts = new int[28];
        for (Result result : ((MainActivity) requireActivity()).databaseHelper.getResults()) {
            // Each draw adds one to five main slots and one extra slot, so a number repeated
            // within a draw counts twice.
            mainCounts[result.getResultNumber1()]++;
            mainCounts[result.getResultNumber2()]++;
            mainCounts[result.getResultNumber3()]++;
            mainCounts[result.getResultNumber4()]++;
            mainCounts[result.getResultNumber5()]++;
            extraCounts[result.getResultNumber6()]++;
        }
        mainNumbersList.setAdapter(repetitionsAdapter(mainCounts));
        extraNumbersList.setAdapter(repetitionsAdapter(extraCounts));
    }

    // Rows "number: repetitions" for numbers 1 to counts.length - 1, most repeated first.
    private ArrayAdapter<String> repetitionsAdapter(int[] counts) {
        ArrayList<NumberRepetition> repetitions = new ArrayList<>();
        // Numbers never drawn still get a row with 0, so the lists always have 47 and 27 rows.
        for (int number = 1; number < counts.length; number++) {
            repetitions.add(new NumberRepetition(number, counts[number]));
        }
        // List.sort is stable, so tied counts keep ascending number order; TabsTest expects "11:
        // 2", "19: 2", "33: 2", then "1: 1". Counts are non-negative and small, so b - a cannot
        // overflow.
        repetitions.sort((a, b) -> b.getRepetition() - a.getRepetition());
        ArrayList<String> rows = new ArrayList<>();
        for (NumberRepetition repetition : repetitions) {
            rows.add(repetition.getNumberToString() + ": " + repetition.getRepetitionToString());
        }
        return new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows);
    }
}
