/*
 * Callbacks through which HTTPGetResults reports either the parsed draws, with request code 1, or
 * a failure.
 */
package com.valrotia.http;

import com.valrotia.superlottoplusgenerator.Result;

import java.util.ArrayList;

/**
 * Callbacks of HTTPGetResults, called on the UI thread.
 */
public interface HTTPGetResultsInterface {

    void onGetResults(int REQUEST_CODE, ArrayList<Result> resultArrayList);

    void onGetResultsFailed();
}
