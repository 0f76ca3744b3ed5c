/*
 * Renders a movie's title as a plain text view placed in the main container.
 */
package com.pritalia.ui.fragment.cinemas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritalia.R;
import com.pritalia.datas.bean.Movie;
import com.pritalia.ui.fragment.common.URContainerFragment;

/**
 * Shows the movie under MOVIE_KEY, opaque over the list.
 */
public class MovieDetailFragment extends URContainerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a Movie under MOVIE_KEY. If the bundle or the movie is missing,
        // a NullPointerException is thrown on the next dereference.
        Movie movie = (Movie) getArguments().getSerializable("MOVIE_KEY");
        TextView view = new TextView(getActivity());
        view.setText(movie.getTitle());
        view.setBackgroundColor(getResources().getColor(R.color.WHITE));
        // Because the view is clickable, it consumes taps instead of letting them reach the rows
        // underneath.
        view.setClickable(true);
        return view;
    }
}
