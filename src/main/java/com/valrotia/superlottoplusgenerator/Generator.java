/*
 * Shows one play in the Generator tab. The predict button runs Generators.predict on the draws
 * stored through MainActivity's databaseHelper. The random and compare buttons ask Generators for
 * a play with no arguments. Every play goes through showPlay, which adds the invalid marker when
 * the play is flagged. On creation it tries a silent prediction, so the tab starts empty when no
 * draws are stored.
 */
package com.valrotia.superlottoplusgenerator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Generator tab: one play on show, from Predict, Random or Compare.
 */
public class Generator extends Fragment {

    private final Generators generators = new Generators();
    private TextView playText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generator, container, false);
        playText = view.findViewById(R.id.playText);
        view.findViewById(R.id.predictButton).setOnClickListener(v -> predict(true));
        view.findViewById(R.id.randomButton).setOnClickListener(v -> showPlay(generators.randomNumbers()));
        view.findViewById(R.id.compareButton).setOnClickListener(v -> showPlay(generators.compareNumbers()));
        predict(false);
        return view;
    }

    // Shows a prediction once draws are stored; while there is no view, onCreateView shows one.
    public void generateNumbersPredictInit() {
        if (getView() != null) {
            predict(true);
        }
    }

    // predict needs at least one stored draw; with none, showMessage puts up a message instead.
    private void predict(boolean showMessage) {
        // Reads the whole table on the UI thread at each call. The fragment must be hosted by
        // MainActivity, or the cast fails.
        ArrayList<Result> results = ((MainActivity) requireActivity()).databaseHelper.getResults();
        if (!results.isEmpty()) {
            showPlay(generators.predict(results));
        } else if (showMessage) {
            Toast.makeText(requireContext(), R.string.no_results, Toast.LENGTH_SHORT).show();
        }
    }

    private void showPlay(Play play) {
        // TabsTest expects a flagged play to read "5 5 20 30 40 + 3 (invalid)".
        playText.setText(play.isValid() ? play.toString() : getString(R.string.play_invalid, play.toString()));
    }
}
