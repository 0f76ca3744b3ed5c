package com.pritalia.ui.component;

import android.content.Context;
import android.widget.TextView;

import com.pritalia.ui.bean.MovieRowBean;

/**
 * A movie row of the cinema list, showing the movie's title.
 */
public class MovieItemView extends TextView {

    public MovieItemView(Context context) {
        super(context);
    }

    public void bind(MovieRowBean row, int position, int index) {
        // Only for movie rows: a row without a movie throws here.
        setText(row.getMovie().getTitle());
    }
}
