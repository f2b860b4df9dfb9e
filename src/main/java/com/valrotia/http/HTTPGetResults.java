/*
 * Downloads the draw list in a background task, parses each non-blank line into a Result and hands
 * the list to the listener on the UI thread. doInBackground returns either the complete list or
 * null. onPostExecute turns null into onGetResultsFailed and a list into onGetResults with
 * REQUEST_CODE. parseResult and number reject a line by throwing IllegalArgumentException, which
 * doInBackground catches, so one bad line discards every draw read before it and nothing reaches
 * the listener but the failure.
 */
package com.valrotia.http;

import android.os.AsyncTask;

import com.valrotia.superlottoplusgenerator.Constants;
import com.valrotia.superlottoplusgenerator.Result;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Fetches the past draws from Constants.RESULTS_URL in the background. The body is plain text, one
 * draw a line: draw number, date, the five main numbers and the extra number, separated by spaces.
 * Any network failure or malformed line ends in onGetResultsFailed.
 */
public class HTTPGetResults extends AsyncTask<Void, Void, ArrayList<Result>> {

    /**
     * Passed to onGetResults as its first argument; it is always 1.
     */
    private static final int REQUEST_CODE = 1;

    private final HTTPGetResultsInterface listener;

    public HTTPGetResults(HTTPGetResultsInterface listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<Result> doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constants.RESULTS_URL).openConnection();
            // getInputStream throws IOException when nothing listens at the address or the server
            // answers with an error status, so both cases end in the catch below and return null.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                ArrayList<Result> results = new ArrayList<>();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Blank lines are skipped. An empty body yields an empty list, which still
                    // counts as success rather than failure.
                    if (!line.trim().isEmpty()) {
                        results.add(parseResult(line.trim().split("\\s+")));
                    }
                }
                return results;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Result> results) {
        if (results == null) {
            listener.onGetResultsFailed();
        } else {
            listener.onGetResults(REQUEST_CODE, results);
        }
    }

    // One line's fields; a wrong field count or a number outside the game's ranges is malformed.
    private static Result parseResult(String[] fields) {
        // A line with only six numbers after the date splits into 7 fields and throws here.
        // Repeated numbers within a line are not checked and are accepted.
        if (fields.length != 8) {
            throw new IllegalArgumentException("Expected 8 fields, got " + fields.length);
        }
        return new Result(Integer.parseInt(fields[0]), fields[1],
                number(fields[2], 47), number(fields[3], 47), number(fields[4], 47),
                number(fields[5], 47), number(fields[6], 47), number(fields[7], 27));
    }

    /**
     * With max 47, "47" passes, while "48" and "0" throw. The same bounds keep the count arrays in
     * Repetitions within their size.
     */
    private static int number(String field, int max) {
        int number = Integer.parseInt(field);
        if (number < 1 || number > max) {
            throw new IllegalArgumentException("Number out of range: " + number);
        }
        return number;
    }
}
