/*
 * Drives the camera and gallery flows of BaseActivity and of a BaseFm subclass. Media is
 * registered under the MediaStore authority, so the inserts and queries these flows make land in
 * its list. Results are fed back with the request code of the captured start intent, and the
 * subclasses' hooks store the path and tag they receive. The default time zone is shifted so that
 * local time reads 15:30; file names can then be checked for a 24-hour hour field. The zone is
 * restored after each test.
 */
package com.cytedex.pro.applib.base;

import com.cytedex.pro.TestSupport;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.provider.MediaStore.Images.Media.DATA;
import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.cytedex.pro.R;
import com.cytedex.pro.base.BaseFm;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.util.*;

/** Camera and gallery results of BaseActivity and BaseFm reach the caller's hooks. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCaptureTest extends TestSupport {
    /**
     * Test activity whose hooks store what the base hands over: the photo path, plus the tag for
     * camera shots.
     */
    public static class Shooter extends BaseActivity {
        String path, tag;
        @Override protected int getLayoutId() { return R.layout.fm_errluckyor; }
        @Override protected void takePhotoResult(String p, String t) { path = p; tag = t; }
        @Override protected void choosePhotoResult(String p) { path = p; }
    }

    public static class ShooterFm extends BaseFm {
        String path, tag;
        @Override protected int getLayoutId() { return R.layout.fm_errluckyor; }
        @Override public void initView(View root) { }
        @Override public void getResult(boolean ok, String result, String url) { }
        @Override public void itemClick(BaseRecycleViewHolder h, View v, int position) { }
        @Override public void takePhoto(String p, String t) { super.takePhoto(p, t); }
        @Override protected void takePhotoResult(String p, String t) { path = p; tag = t; }
    }

    /** A MediaStore that keeps the _data path it is given, as a device does for this targetSdk 28 app. */
    public static class Media extends ContentProvider {
        final List<String> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        /**
         * Stores the DATA path and returns a URI whose id is the new row count, so the first
         * insert gets id 1.
         */
        @Override public Uri insert(Uri uri, ContentValues v) {
            rows.add(v.getAsString(DATA));
            return ContentUris.withAppendedId(uri, rows.size());
        }
        /**
         * Reads the row at id minus 1. It builds a single-value row, so it expects a projection of
         * exactly one column, as MatrixCursor needs row and column counts to match.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[] {rows.get((int) ContentUris.parseId(uri) - 1)});
            return c;
        }
    }

    private final TimeZone zone = TimeZone.getDefault();
    private final String dir = new File(Environment.getExternalStorageDirectory(), "shots").getPath();
    private Media media;
    private Shooter act;

    /** Local time is set to 15:30, where a 12-hour file name would read 03. */
    @Before
    public void setUp() {
        // Registered before the activity is built, so every MediaStore call in the test reaches
        // this provider.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        act = Robolectric.buildActivity(Shooter.class).setup().get();
        // 55,800,000 ms is 15 h 30 min, and now % 86,400,000 is the time since midnight UTC. The
        // offset is their difference, so UTC now plus the offset gives 15:30. For example, at
        // 10:00 UTC (36,000,000 ms) the offset is +19,800,000 ms, that is +5:30.
        TimeZone.setDefault(new SimpleTimeZone((int) (55_800_000 - System.currentTimeMillis() % 86_400_000), "15h30"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The camera gets an output Uri; a successful result with the file written hands file and tag back; a pick hands its row's DATA path. */
    @Test
    public void cameraAndGalleryResultsReachHooks() throws Exception {
        act.takePhoto(dir, "head");
        IntentForResult cam = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        assertNotNull(cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File shot = new File(media.rows.get(0));
        // The name is eight digits, then hour 15, then four more digits and .png. A 12-hour clock
        // would put 03 where 15 is expected.
        assertTrue(shot.getName(), shot.getName().matches("\\d{8}15\\d{4}\\.png"));
        // RESULT_OK before the file exists does not call the hook.
        result(cam, RESULT_OK, null);
        assertNull(act.path);
        writePng(shot, 40);
        // Even with the file written, a cancelled result does not call the hook.
        result(cam, RESULT_CANCELED, null);
        assertNull(act.path);
        result(cam, RESULT_OK, null);
        assertEquals(shot.getAbsolutePath(), act.path);
        assertEquals("head", act.tag);

        act.path = null;
        act.choosePic();
        IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A pick result with no data Intent does not call the hook.
        result(pick, RESULT_OK, null);
        assertNull(act.path);
        ContentValues row = new ContentValues();
        row.put(DATA, "/sdcard/DCIM/a.jpg");
        // The inserted row's content URI is what the base resolves back to the stored DATA path.
        result(pick, RESULT_OK, new Intent().setData(act.getContentResolver().insert(EXTERNAL_CONTENT_URI, row)));
        assertEquals("/sdcard/DCIM/a.jpg", act.path);
    }

    /** The fragment base hands a compressed copy inside thum/, keeping the 24-hour name; a square shot is scaled down too. */
    @Test
    public void fragmentCameraResultIsCompressedIntoThum() throws Exception {
        ShooterFm fm = new ShooterFm();
        // commitNow attaches the fragment before takePhoto needs its host.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fm).commitNow();
        fm.takePhoto(dir, "cover");
        // A 1000-pixel square shot, written where the provider recorded the output path.
        writePng(new File(media.rows.get(0)), 1000);
        // The result is delivered to the activity, and the assertions show it reaching the
        // fragment's hook.
        result(shadowOf(act).getNextStartedActivityForResult(), RESULT_OK, null);
        File thumb = new File(fm.path);
        assertEquals("thum", thumb.getParentFile().getName());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fm.path, bounds);
        // The 1000-pixel square comes back 500 wide, so the copy is halved.
        assertEquals(500, bounds.outWidth);
        assertTrue(thumb.getName(), thumb.getName().matches("\\d{8}15\\d{4}\\.png"));
        assertEquals("cover", fm.tag);
    }

    /**
     * Reuses the captured request code so the base matches the result to its request.
     */
    private void result(IntentForResult request, int code, Intent data) {
        shadowOf(act).callOnActivityResult(request.requestCode, code, data);
    }

    /**
     * Creates the parent folders and writes a blank ARGB square of side × side pixels as PNG.
     */
    private static void writePng(File file, int side) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
