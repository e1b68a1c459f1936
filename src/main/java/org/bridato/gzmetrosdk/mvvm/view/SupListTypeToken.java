/*
 * Carries the ArrayList<GzJourneyList> type so Gson can parse supplementary lists.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.bridato.gzmetrosdk.bean.GzJourneyList;

public final class SupListTypeToken extends TypeToken<ArrayList<GzJourneyList>> {
}
