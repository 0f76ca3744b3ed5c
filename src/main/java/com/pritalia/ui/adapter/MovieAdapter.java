/*
 * Lists a cinema followed by its movies in a RecyclerView. Position 0 is always a header showing
 * the selected cinema's area level. Every other row is a MovieRowBean: those of type 0 appear as
 * movie-section headers and the rest as clickable movie items. setData supplies both the cinema
 * and the row list. Tapping a movie item opens MovieDetailFragment on the hosting
 * ContainerActivity.
 */
package com.pritalia.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalia.R;
import com.pritalia.datas.bean.Movie;
import com.pritalia.datas.bean.Store;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.bean.MovieRowBean;
import com.pritalia.ui.component.MovieItemView;
import com.pritalia.ui.fragment.cinemas.MovieDetailFragment;
import com.pritalia.ui.fragment.common.URContainerFragment;
import com.pritalia.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple adapter to display the cinema and its movies.
 */
public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //mData holds the rows of the list (movie headers and movies)
    private List<Object> mData = new ArrayList<>();
    private ContainerActivity mActivity;

    /**
     * These view types are chosen by getItemViewType and must stay distinct.
     */
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_MOVIE = 1;
    private static final int ITEM_MOVIE_HEADER = 2;

    /**
     * Set by setData and shown by the header at position 0.
     */
    Store selectedCinema;

    public MovieAdapter(ContainerActivity activity) {
        mActivity = activity;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // create a new view
        View v = null;
        RecyclerView.ViewHolder viewHolder;

        if (itemType == ITEM_HEADER) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cinema_header, viewGroup, false);
            viewHolder = new HeaderViewHolder(v);
        } else if (itemType == ITEM_MOVIE_HEADER) {
            // Inflated with a null root, so no layout params come from a parent. The explicit
            // full-width params on the next line are needed for the row to span the list.
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.film_header,null);
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.FILL_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // Movie-section headers share MyMovieViewHolder with movie items, but their view is
            // not a MovieItemView, so mView stays null and bind is never called for them.
            viewHolder = new MyMovieViewHolder(v);
        } else {
            v = new MovieItemView(viewGroup.getContext());
            v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.FILL_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            viewHolder = new MyMovieViewHolder(v);

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cinema header gets the selected cinema; only ITEM_MOVIE rows receive their MovieRowBean.
        int item_type = getItemViewType(position);
        if (item_type == ITEM_HEADER) {
            ((HeaderViewHolder) viewHolder).bind(selectedCinema);
        }
        if (item_type != ITEM_HEADER && item_type != ITEM_MOVIE_HEADER) {
            if (item_type == ITEM_MOVIE) {
                MovieRowBean mrb = (MovieRowBean) mData.get(position);
                ((MyMovieViewHolder) viewHolder).bind(mrb, position);
            }
        }
    }

    /**
     * The element at index 0 is never read or cast, so the caller's list needs a placeholder
     * there. Every other element must be a MovieRowBean, or the cast throws ClassCastException.
     */
    @Override
    public int getItemViewType(int position) {

        // the first row is the cinema header, rows of type 0 are shown as movie headers
        if (position == 0) {
            return ITEM_HEADER;
        } else if (((MovieRowBean)mData.get(position)).getType()==0) {
            return ITEM_MOVIE_HEADER;
        } else {
            return ITEM_MOVIE;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The list reference is kept as passed and the adapter is not notified, so the RecyclerView
     * redraws only after a notify call follows.
     */
    public void setData(Store cinema, List<Object> data) {
        mData = data;
        selectedCinema = cinema;
    }

    /**
     * Custom ViewHolder to bind movie views and get clicks on data elements
     */
    public class MyMovieViewHolder extends RecyclerView.ViewHolder {

        MovieItemView mView;

        private MyMovieViewHolder(View view) {
            super(view);

            // The grey background applies only to movie items, and only when the activity and its
            // resources are available.
            if(view instanceof MovieItemView){
                mView = (MovieItemView)view;
                if (mActivity != null && mActivity.getResources() != null){
                    int bgColor = mActivity.getResources().getColor(R.color.LIGHT_GREY);
                    mView.setBackgroundColor(bgColor);
                }
            }
        }


        public void bind(MovieRowBean mrb, int position) {
            mView.bind(mrb, position, position);
            // The listener is reset on every bind, so a recycled view always opens the movie of
            // its current row. Rows without a movie ignore clicks.
            mView.setOnClickListener(v -> {
                Movie movie = mrb.getMovie();
                if (movie != null) {
                    URContainerFragment fragment = new MovieDetailFragment();
                    Bundle b = new Bundle();
                    // The detail fragment receives the movie as a Serializable under "MOVIE_KEY",
                    // so MovieDetailFragment must read the same key.
                    b.putSerializable("MOVIE_KEY", movie);
                    fragment.setArguments(b);

                    mActivity.changeMainFragment(fragment, true, true);
                }
            });
        }
    }


    /**
     * Header showing the area level of the selected cinema.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        View myView;

        TextView cinemaLocation;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            myView = itemView;
            cinemaLocation = myView.findViewById(com.pritalia.soouest.R.id.zoneTextView);
        }

        public void bind(Store cinema) {
            // A null cinema hides the whole header. A cinema with an empty area level hides only
            // the text view, and the header view itself stays visible.
            if(cinema == null){
                myView.setVisibility(View.GONE);
            }else {
                if (StringUtils.isNotEmpty(cinema.getAreaLevel())) {
                    cinemaLocation.setText(cinema.getAreaLevel());
                } else {
                    cinemaLocation.setVisibility(View.GONE);
                }
            }
        }

    }
}
