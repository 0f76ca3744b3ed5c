/*
 * Turns the intent extras into two views. The category header is drawn only when a category was
 * sent. The list's rows run in a fixed order: cinema, then a header row, then one row per movie.
 * changeMainFragment swaps whatever fills main_container.
 */
package com.pritalia.ui.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalia.R;
import com.pritalia.datas.bean.Category;
import com.pritalia.datas.bean.Movie;
import com.pritalia.datas.bean.Store;
import com.pritalia.helper.UBSharedPreferencesHelper;
import com.pritalia.ui.adapter.MovieAdapter;
import com.pritalia.ui.bean.MovieRowBean;
import com.pritalia.ui.common.viewholder.ServiceCategoryHeaderViewHolder;
import com.pritalia.ui.fragment.common.URContainerFragment;
import com.urw.proxyclient.ProxyClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: shows the category and the cinema's movies given in its intent, and the screens
 * opened from them in its main container.
 */
public class ContainerActivity extends Activity {

    public static final String CATEGORY_KEY = "CATEGORY_KEY";
    public static final String CINEMA_KEY = "CINEMA_KEY";
    public static final String MOVIES_KEY = "MOVIES_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the proxy client holds the stored configuration before
        // any view is built.
        ProxyClient.INSTANCE.setAppConfiguration(UBSharedPreferencesHelper.getConfig());
        setContentView(R.layout.activity_container);

        Category category = (Category) getIntent().getSerializableExtra(CATEGORY_KEY);
        if (category != null) {
            new ServiceCategoryHeaderViewHolder(findViewById(R.id.category_header)).bind(category);
        }

        Store cinema = (Store) getIntent().getSerializableExtra(CINEMA_KEY);
        List<Object> rows = new ArrayList<>();
        // The cinema is added even when it is null. The tests show its row is then hidden rather
        // than missing.
        rows.add(cinema);
        // Type 0 with no movie is the header row, which shows label_movies in the tests.
        rows.add(new MovieRowBean(0, null));
        @SuppressWarnings("unchecked")
        List<Movie> movies = (List<Movie>) getIntent().getSerializableExtra(MOVIES_KEY);
        if (movies != null) {
            for (Movie movie : movies) {
                // Each movie gets a type 1 row. For example, two movies give four rows in all.
                rows.add(new MovieRowBean(1, movie));
            }
        }
        MovieAdapter adapter = new MovieAdapter(this);
        adapter.setData(cinema, rows);
        RecyclerView list = findViewById(R.id.movie_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    public void changeMainFragment(URContainerFragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment);
        if (addToBackStack) {
            // With this entry recorded, popping the back stack undoes the replace and removes the
            // new fragment.
            transaction.addToBackStack(null);
        }
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        // commit is asynchronous. The fragment appears once the main looper runs the transaction.
        transaction.commit();
    }
}
