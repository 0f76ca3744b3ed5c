/*
 * Robolectric tests that launch ContainerActivity with Gson-built extras, then read what its list,
 * category header and main container show. The @Before hook stores a configuration first, because
 * onCreate hands it to the proxy client. start then drains the main looper so that posted work has
 * run before any assertion.
 */
package com.pritalia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritalia.R;
import com.pritalia.datas.bean.Category;
import com.pritalia.datas.bean.Movie;
import com.pritalia.datas.bean.Store;
import com.pritalia.helper.UBSharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    private static final Gson GSON = new Gson();

    @Before
    public void storeConfiguration() {
        // Empty details, so isWestfield reads false until the colour test stores its own config.
        UBSharedPreferencesHelper.setConfig("{details: {}}");
    }

    private ContainerActivity start(String cinema, String movies, String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        // A null cinema is left out of the intent, so the activity reads a null extra.
        if (cinema != null) {
            intent.putExtra(ContainerActivity.CINEMA_KEY, GSON.fromJson(cinema, Store.class));
        }
        // Gson's ArrayList type makes the list Serializable, as putExtra needs.
        intent.putExtra(ContainerActivity.MOVIES_KEY, GSON.<ArrayList<Movie>>fromJson(movies, new TypeToken<ArrayList<Movie>>() {}.getType()));
        intent.putExtra(ContainerActivity.CATEGORY_KEY, GSON.fromJson(category, Category.class));
        // setup drives the activity from create through resume and makes it visible.
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View view) {
        // The cast throws if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startShowsTheCinemaMoviesAndTheirDetail() {
        ContainerActivity activity = start("{areaLevel: 'Level 2'}", "[{title: 'Dune'}, {title: 'Alien'}]", "{name: 'Shops'}");
        RecyclerView list = activity.findViewById(R.id.movie_list);
        // The list has four rows: cinema, the movies header, then Dune and Alien in list order.
        assertEquals(4, list.getChildCount());
        assertEquals("Level 2", text(list.getChildAt(0).findViewById(R.id.zoneTextView)));
        assertEquals(activity.getString(R.string.label_movies), text(list.getChildAt(1)));
        assertEquals("Dune", text(list.getChildAt(2)));
        assertEquals("Alien", text(list.getChildAt(3)));

        // A click on the last movie row is expected to open its detail in main_container once the
        // looper runs the commit.
        list.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getFragmentManager().findFragmentById(R.id.main_container);
        assertEquals("Alien", text(detail.getView()));

        // Back as the framework's Activity.onBackPressed does it (Robolectric's shadow only finishes).
        activity.getFragmentManager().popBackStackImmediate();
        // Once the back stack entry is popped, the detail fragment is no longer added.
        assertFalse(detail.isAdded());
    }

    @Test
    public void cinemaHeaderHidesEmptyAreaLevelAndMissingCinema() {
        // An empty areaLevel hides only the zone text. The row itself stays visible.
        RecyclerView list = start("{areaLevel: ''}", "[]", "{}").findViewById(R.id.movie_list);
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.zoneTextView).getVisibility());

        // With no cinema, the first row is hidden but still occupies position 0.
        list = start(null, "[]", "{}").findViewById(R.id.movie_list);
        assertEquals(View.GONE, list.getChildAt(0).getVisibility());
    }

    private View category(String category) {
        // No cinema and no movies, so only the category header matters.
        return start(null, "[]", category).findViewById(R.id.category_header);
    }

    private static View cell(View header, int container, int index) {
        return ((ViewGroup) header.findViewById(container)).getChildAt(index);
    }

    @Test
    public void categoryTitleAndCells() {
        // Five services split in order: three go to the classic container and the remaining two to
        // the tiny one. So C is the third classic cell and D the first tiny cell.
        View header = category("{name: 'Shops', children: [{name: 'A'}, {name: 'B'}, {name: 'C'}, {name: 'D'}, {name: 'E'}]}");
        assertEquals("Shops", text(header.findViewById(R.id.category_title)));
        assertEquals(3, ((ViewGroup) header.findViewById(R.id.classic_services_container)).getChildCount());
        assertEquals(2, ((ViewGroup) header.findViewById(R.id.tiny_services_container)).getChildCount());
        assertEquals("C", text(cell(header, R.id.classic_services_container, 2).findViewById(R.id.service_name)));
        assertEquals("D", text(cell(header, R.id.tiny_services_container, 0).findViewById(R.id.service_name)));

        // Without a name, the title falls back to genericName.
        header = category("{genericName: 'Services'}");
        assertEquals("Services", text(header.findViewById(R.id.category_title)));
    }

    @Test
    public void vipBadgeForFidServicesOutsideLoyalty() {
        // fid true shows the VIP badge, and a service without fid hides it.
        View header = category("{name: 'Shops', children: [{name: 'A', fid: true}, {name: 'B'}]}");
        assertEquals(View.VISIBLE, cell(header, R.id.classic_services_container, 0).findViewById(R.id.service_vip).getVisibility());
        assertEquals(View.GONE, cell(header, R.id.classic_services_container, 1).findViewById(R.id.service_vip).getVisibility());

        // In the category named Top loyalty services, the badge stays hidden even for a fid
        // service.
        header = category("{name: 'Top loyalty services', children: [{name: 'A', fid: true}]}");
        assertEquals(View.GONE, cell(header, R.id.classic_services_container, 0).findViewById(R.id.service_vip).getVisibility());
    }

    @Test
    public void loyaltyCategoryColours() {
        Context context = RuntimeEnvironment.getApplication();
        String loyalty = "{name: 'Top loyalty services', children: [{name: 'A'}]}";
        View header = category(loyalty);
        // Under the default config, that category uses center_color as its background and white
        // text for the title and the service names.
        assertEquals(context.getColor(R.color.center_color), ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(context.getColor(R.color.WHITE), ((TextView) header.findViewById(R.id.category_title)).getCurrentTextColor());
        assertEquals(context.getColor(R.color.WHITE), ((TextView) cell(header, R.id.classic_services_container, 0).findViewById(R.id.service_name)).getCurrentTextColor());

        // Once the config sets isWestfield, a newly started activity shows squirrel_light with
        // black text.
        UBSharedPreferencesHelper.setConfig("{details: {isWestfield: true}}");
        header = category(loyalty);
        assertEquals(context.getColor(R.color.squirrel_light), ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(context.getColor(R.color.BLACK), ((TextView) header.findViewById(R.id.category_title)).getCurrentTextColor());
        assertEquals(context.getColor(R.color.BLACK), ((TextView) cell(header, R.id.classic_services_container, 0).findViewById(R.id.service_name)).getCurrentTextColor());
    }

    @Test
    public void logoLoadsTheVisualOnImageWithoutVisualOff() throws Exception {
        // A 3x2 PNG written to a temp file yields a file URI that URL can open, so the load needs
        // no network.
        File png = File.createTempFile("logo", ".png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // visualOff is empty, so the cell is expected to load visualOn.
        View header = category("{name: 'Shops', children: [{name: 'A', visualOff: '', visualOn: '" + png.toURI() + "'}]}");
        ImageView logo = cell(header, R.id.classic_services_container, 0).findViewById(R.id.service_logo);
        // The logo arrives asynchronously, so this polls at most 100 times, 20 ms apart, for about
        // two seconds in all. Each pass idles the looper to run a posted setImageBitmap.
        for (int i = 0; i < 100 && !(logo.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A width of 3 shows the bitmap was decoded from the temp PNG.
        assertEquals(3, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
    }
}
