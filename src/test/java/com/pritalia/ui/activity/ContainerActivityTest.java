package com.pritalia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritalia.R;
import com.pritalia.datas.bean.Category;
import com.pritalia.datas.bean.Movie;
import com.pritalia.datas.bean.Store;
import com.pritalia.helper.UBSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    private static final Gson GSON = new Gson();

    private ContainerActivity start(String cinema, String movies, String category) {
        UBSharedPreferencesHelper.setConfig("{details: {}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        if (cinema != null) {
            intent.putExtra(ContainerActivity.CINEMA_KEY, GSON.fromJson(cinema, Store.class));
        }
        intent.putExtra(ContainerActivity.MOVIES_KEY, GSON.<ArrayList<Movie>>fromJson(movies, new TypeToken<ArrayList<Movie>>() {}.getType()));
        intent.putExtra(ContainerActivity.CATEGORY_KEY, GSON.fromJson(category, Category.class));
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startShowsTheCinemaMoviesAndTheirDetail() {
        ContainerActivity activity = start("{areaLevel: 'Level 2'}", "[{title: 'Dune'}, {title: 'Alien'}]", "{name: 'Shops'}");
        RecyclerView list = activity.findViewById(R.id.movie_list);
        assertEquals(4, list.getChildCount());
        assertEquals("Level 2", text(list.getChildAt(0).findViewById(R.id.zoneTextView)));
        assertEquals(activity.getString(R.string.label_movies), text(list.getChildAt(1)));
        assertEquals("Dune", text(list.getChildAt(2)));
        assertEquals("Alien", text(list.getChildAt(3)));

        list.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getFragmentManager().findFragmentById(R.id.main_container);
        assertEquals("Alien", text(detail.getView()));

        // Back as the framework's Activity.onBackPressed does it (Robolectric's shadow only finishes).
        activity.getFragmentManager().popBackStackImmediate();
        assertFalse(detail.isAdded());
    }

    @Test
    public void cinemaHeaderHidesEmptyAreaLevelAndMissingCinema() {
        RecyclerView list = start("{areaLevel: ''}", "[]", "{}").findViewById(R.id.movie_list);
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.zoneTextView).getVisibility());

        list = start(null, "[]", "{}").findViewById(R.id.movie_list);
        assertEquals(View.GONE, list.getChildAt(0).getVisibility());
    }
}
