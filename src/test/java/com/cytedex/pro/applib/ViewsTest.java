/*
 * Exercises the reusable views and adapters directly on the application context, with no activity.
 * Views are measured and laid out at exact sizes by the layout helper. CircleImageView's drawing
 * is checked through the Rec canvas, which logs calls instead of pixels. The list, grid and
 * RecyclerView are checked through their laid-out children and the text those children bind. The
 * tab button's badge and label size are read back from its child views.
 */
package com.cytedex.pro.applib;

import com.cytedex.pro.TestSupport;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.*;

import com.cytedex.pro.R;
import com.cytedex.pro.adapter.*;
import com.cytedex.pro.applib.base.*;
import com.cytedex.pro.applib.view.*;
import com.cytedex.pro.bean.PhotoBean;
import com.cytedex.pro.view.*;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.util.*;

/** The views and adapters offered to callers. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest extends TestSupport {
    /**
     * One application context is shared by every view built in these tests.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Records what a view draws (Robolectric has no pixel graphics on Linux Arm). */
    static class Rec extends Canvas {
        /**
         * Names of drawing calls in the order they were made: "layer", "image", "mask".
         */
        final List<String> ops = new ArrayList<>();
        Bitmap mask;
        Paint maskPaint;
        /**
         * Each override records a token instead of drawing. drawRect stands for the picture, and
         * drawBitmap keeps the mask bitmap and its paint for later checks.
         */
        @Override public int saveLayer(float l, float t, float r, float b, Paint p, int flags) { ops.add("layer"); return 1; }
        @Override public void drawRect(Rect r, Paint p) { ops.add("image"); }
        @Override public void drawBitmap(Bitmap b, float l, float t, Paint p) { ops.add("mask"); mask = b; maskPaint = p; }
    }

    /** The circle shape masks the picture with a view-sized oval (DST_IN in a layer); the rectangle shape (attribute index 0) draws it plain. */
    @Test
    public void circleImageMasksPicture() {
        Rec circle = draw(new CircleImageView(ctx));
        // The picture is drawn into the layer first and the mask composited over it. With DST_IN,
        // only the picture pixels under opaque mask pixels survive.
        assertEquals(Arrays.asList("layer", "image", "mask"), circle.ops);
        assertEquals(BlendMode.DST_IN, circle.maskPaint.getBlendMode());
        // The mask has the view's size from draw(): 100 × 80.
        assertEquals(100, circle.mask.getWidth());
        assertEquals(80, circle.mask.getHeight());
        Rec square = draw(new CircleImageView(ctx,
                Robolectric.buildAttributeSet().addAttribute(R.attr.shape, "rectangle").build()));
        assertEquals(Collections.singletonList("image"), square.ops);
    }

    /** The unread badge shows the count, "99+" above 99, hides at 0 and shows again. */
    @Test
    public void tabButtonBadge() {
        TabsdfButton tab = new TabsdfButton(ctx);
        TextView badge = tab.findViewById(R.id.tab_txt_notify);
        tab.setUnReadCount(5);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        tab.setUnReadCount(120);
        assertEquals("99+", badge.getText().toString());
        tab.setUnReadCount(0);
        // assertNotEquals accepts either GONE or INVISIBLE for the hidden badge.
        assertNotEquals(View.VISIBLE, badge.getVisibility());
        // Checks that a badge hidden by a count of 0 shows again for a later non-zero count.
        tab.setUnReadCount(7);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /** A text size from XML is applied once, as the pixels it resolves to; the default is 13 sp. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void tabButtonTextSize() {
        // Under xhdpi one sp is 2 px at the default font scale. So 20sp resolves to 40 px, and the
        // default 13sp to 26 px. Applying the size twice would give 80 px, which the 0.5 tolerance
        // rejects.
        TabsdfButton sized = new TabsdfButton(ctx, Robolectric.buildAttributeSet().addAttribute(R.attr.tabTextSize, "20sp").build());
        assertEquals(40f, ((TextView) sized.findViewById(R.id.tab_txt_name)).getTextSize(), 0.5f);
        assertEquals(26f, ((TextView) new TabsdfButton(ctx).findViewById(R.id.tab_txt_name)).getTextSize(), 0.5f);
    }

    /** Inside a ScrollView the list and the photo grid lay out every row, past the screen height. */
    @Test
    public void listAndGridShowAllRowsInScrollView() {
        MyListView list = new MyListView(ctx);
        list.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, Collections.nCopies(30, "row")));
        // In a ScrollView 800 px high, all 30 rows are laid out, not only those that fit the
        // visible height.
        assertEquals(30, scrolled(list).getChildCount());
        MyGridView grid = new MyGridView(ctx);
        grid.setNumColumns(2);
        grid.setAdapter(new PhotoAdapter(ctx, Arrays.asList(new Gson().fromJson(
                "[{name:'海'},{},{},{},{},{},{},{},{},{},{},{}]", PhotoBean.DataBean[].class))));
        assertEquals(12, scrolled(grid).getChildCount());
        assertEquals("海", txt(grid.getChildAt(0)));
        // The last, unnamed item shows the text 动效视频.
        assertEquals("动效视频", txt(grid.getChildAt(11)));
        // The row's tag is the adapter's ViewHolder, which keeps the row position: 11 for the
        // twelfth cell.
        assertEquals(11, ((ViewHolder) grid.getChildAt(11).getTag()).getPosition());
    }

    /** BaseRecycleAdapter binds each row; the item decoration spaces them 20 px. */
    @Test
    public void recycleAdapterBindsRows() {
        // Binds each row as data plus position, so row 2 reads "c2".
        BaseRecycleAdapter<String> adapter = new BaseRecycleAdapter<String>(ctx, Arrays.asList("a", "b", "c")) {
            @Override protected int getLayoutId() { return R.layout.item_photo_data; }
            @Override public void initViewAndData(BaseRecycleViewHolder holder, String data, int position) {
                holder.<TextView>getView(R.id.txt).setText(data + position);
            }
        };
        RecyclerView rv = new RecyclerView(ctx);
        LinearLayoutManager lm = new LinearLayoutManager(ctx);
        rv.setLayoutManager(lm);
        rv.addItemDecoration(new SpaceItemDecoration());
        rv.setAdapter(adapter);
        // At 1600 px high, all three rows fit and get laid out.
        layout(rv, 480, 1600);
        assertEquals(3, rv.getChildCount());
        assertEquals("c2", txt(rv.getChildAt(2)));
        // SpaceItemDecoration adds a 20 px left inset to each row.
        assertEquals(20, lm.getLeftDecorationWidth(rv.getChildAt(1)));
    }

    /**
     * Gives the view a solid drawable, lays it out at 100 × 80 and draws it onto a recording
     * canvas.
     */
    private static Rec draw(CircleImageView view) {
        view.setImageDrawable(new ColorDrawable(Color.RED));
        layout(view, 100, 80);
        Rec canvas = new Rec();
        view.draw(canvas);
        return canvas;
    }

    /**
     * Wraps the view in a 480 × 800 ScrollView and lays it out. It then asserts that the view
     * measured taller than 800, so the rows really do run past the visible height.
     */
    private AbsListView scrolled(AbsListView view) {
        ScrollView scroll = new ScrollView(ctx);
        scroll.addView(view);
        layout(scroll, 480, 800);
        assertTrue(view.getMeasuredHeight() > 800);
        return view;
    }

    private static String txt(View row) {
        return ((TextView) row.findViewById(R.id.txt)).getText().toString();
    }

    /**
     * EXACTLY specs force the given size whatever the view would ask for.
     */
    private static void layout(View view, int w, int h) {
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }
}
