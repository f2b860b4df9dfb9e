/*
 * Builds the Results tab's list once, when its view is created. Each stored draw becomes a
 * NumberResult and then a row formatted with R.string.result_row. Nothing here updates the list
 * afterwards, so draws stored later appear only in a recreated view.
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
 * Results tab: the stored draws, newest first.
 */
public class Results extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself, which is why it is cast directly and returned
        // as the view.
        ListView resultsList = (ListView) inflater.inflate(R.layout.fragment_results, container, false);
        ArrayList<String> rows = new ArrayList<>();
        for (Result result : ((MainActivity) requireActivity()).databaseHelper.getResults()) {
            NumberResult numberResult = new NumberResult(
                    String.valueOf(result.getDrawNumber()),
                    String.valueOf(result.getResultNumber1() + result.getResultNumber2() + result.getResultNumber3()
                            + result.getResultNumber4() + result.getResultNumber5()),
                    result.getResultNumber1() + " " + result.getResultNumber2() + " " + result.getResultNumber3()
                            + " " + result.getResultNumber4() + " " + result.getResultNumber5(),
                    String.valueOf(result.getResultNumber6()),
                    result.getDrawDate());
            // TabsTest expects the first row to start with "Draw 3915, " and end with "4 11 19 33
            // 45 + 7 (sum 112)".
            rows.add(getString(R.string.result_row, numberResult.getResultId(), numberResult.getResultTime(),
                    numberResult.getPrimary(), numberResult.getSecondary(), numberResult.getTotal()));
        }
        resultsList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        return resultsList;
    }
}
