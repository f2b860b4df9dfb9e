/*
 * Lists generated plays in the Plays tab. The generate button reads the count typed into playCount
 * and asks Generators for random plays until that many valid ones exist. It then replaces the
 * list's adapter with their text.
 */
package com.valrotia.superlottoplusgenerator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Plays tab: lists the asked number of valid random plays.
 */
public class PlayGenerator extends Fragment {

    private final Generators generators = new Generators();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_generator, container, false);
        EditText playCount = view.findViewById(R.id.playCount);
        ListView playList = view.findViewById(R.id.playList);
        view.findViewById(R.id.generateButton).setOnClickListener(v -> {
            String count = playCount.getText().toString();
            // With an empty field only the toast shows, and the current list is left as it is.
            if (count.isEmpty()) {
                Toast.makeText(requireContext(), R.string.enter_play_count, Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<String> plays = new ArrayList<>();
            // A count of 0 yields an empty list. The text is parsed again on every pass of the
            // loop condition.
            for (int i = 0; i < Integer.parseInt(count); i++) {
                // A play flagged invalid is drawn again.
                Play play;
                do {
                    play = generators.randomNumbers();
                } while (!play.isValid());
                plays.add(play.toString());
            }
            // A new adapter each time replaces the previous list instead of adding to it.
            playList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, plays));
        });
        return view;
    }
}
