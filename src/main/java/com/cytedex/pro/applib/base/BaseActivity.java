/*
 * Base for activities that removes the window title, styles the status bar with ImmersionBar, and
 * then runs a fixed setup order: beforeContentView, afterLoadView, changeTopBg, setContentView
 * with getLayoutId, initView, initData. It also routes camera and gallery results back to
 * subclasses. takePhoto and choosePic start the system screens with request codes 3 and 4, and
 * onActivityResult turns their results into takePhotoResult or choosePhotoResult calls, using the
 * file and tag fields that takePhoto sets. Navigation helpers start other FragmentActivity classes
 * with a fade transition, and onDestroy releases the ImmersionBar made in changeTopBg.
 */
package com.cytedex.pro.applib.base;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.ColorInt;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.cytedex.pro.R;
import com.cytedex.pro.applib.utils.UIUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity基类
 */

public abstract class BaseActivity extends FragmentActivity implements OnClickListener {
    /**
     * Layout resource passed to setContentView in onCreate; every subclass must supply one.
     */
    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void afterLoadView() {
    }

    /**
     * Created in changeTopBg and released in onDestroy; it stays null if a subclass overrides
     * changeTopBg without calling super.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the platform rejects
        // window features once content has been added, so it stays first after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        beforeContentView();
        //沉浸式
        needTopTranslate();
        // afterLoadView runs before the layout is set, so views from getLayoutId cannot be found
        // here yet.
        afterLoadView();
        changeTopBg();
        setContentView(getLayoutId());
        // initView and then initData run after the content view is set, in that order, so initData
        // can rely on views looked up in initView.
        initView();
        initData();
    }

    protected void beforeContentView() {
    }


    /**
     * 沉浸式设置
     */
    protected void changeTopBg() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * On API 19 and above, makes the status bar translucent so the layout extends under it, then
     * pads the top of vTopFull by the status-bar height so its content starts below the bar. The
     * other three paddings are set to 0. On older versions nothing changes.
     */
    protected void setChatTop(View vTopFull) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            vTopFull.setPadding(0, UIUtil.getStatusBarHeight(getBaseContext()), 0, 0);
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected void setBar(Activity activity, @ColorInt int color) {
        // Appends a plain View, full width and one status-bar height tall and filled with color,
        // as the last child of the window's content container; each call adds another such view.
        ViewGroup contentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View view = new View(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.getStatusBarHeight(getBaseContext()));
        view.setBackgroundColor(color);
        contentView.addView(view, layoutParams);
    }

    protected boolean needTopTranslate() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Searches under parent when one is given, otherwise the whole activity layout; the result
     * takes the caller's target type, so a mismatched type throws ClassCastException at the call
     * site.
     */
    public <T extends View> T getView(View parent, int id) {
        if (parent != null) {
            return parent.findViewById(id);
        }
        return findViewById(id);
    }

    /**
     * Registers this activity as the click listener of each view, so clicks arrive in onClick; a
     * null or empty array does nothing, but a null element throws NullPointerException.
     */
    public void setViewClick(View... views) {
        if (views != null && views.length > 0) {
            for (int i = 0; i < views.length; i++) {
                views[i].setOnClickListener(this);
            }
        }
    }

    protected void takePhotoResult(String absolutePath, String tag) {
    }

    protected void choosePhotoResult(String realFilePath) {
    }

    /**
     * onActivityResult handles request codes 3 and 4 here, so a result from a screen started
     * through switchUIForResult with either code is treated as a photo result.
     */
    private final int CODE_TAKE_PHOTO = 0x03;
    private final int IMAGE_REQUEST_CODE = 4;

    /**
     * Tag from the latest takePhoto call, handed back unchanged to takePhotoResult.
     */
    private String takePhotoTag;

    /**
     * @param imgPathToSave 图片存放路径
     * @param tag           图片标识
     */
    protected void takePhoto(String imgPathToSave, String tag) {
        this.takePhotoTag = tag;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The yyyyMMddHHmmss pattern yields a 14-digit name, so the image is that name plus .png
        // inside imgPathToSave; two calls within the same second produce the same path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileName = sdf.format(new Date());
        file = new File(imgPathToSave, fileName + suffix);
        Uri uri;
        // From Android N the platform rejects a file URI handed to another app, so the path is
        // registered in MediaStore and the returned content URI goes to the camera; older versions
        // pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CODE_TAKE_PHOTO);
    }

    /**
     * Target of the latest capture; onActivityResult checks it to confirm the camera wrote the
     * image.
     */
    private File file;
    private String suffix = ".png";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled or failed ones reach neither result hook.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_TAKE_PHOTO) {
                if (file != null && file.exists()) {
                    takePhotoResult(file.getAbsolutePath(), takePhotoTag);
                }
            } else if (requestCode == IMAGE_REQUEST_CODE) {
                Cursor c = null;
                try {
                    // The picked URI is resolved to a file path through the MediaStore DATA
                    // column. A null intent, a null cursor or an empty cursor throws inside the
                    // try, the exception is printed, and choosePhotoResult is not called.
                    Uri selectedImageUri = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    c = getContentResolver().query(selectedImageUri, filePathColumns, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);
                    choosePhotoResult(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed whether or not the lookup succeeded.
                    if (c != null) c.close();
                }
            }
        }
    }

    /**
     * Opens the system picker over external images; the choice returns through onActivityResult
     * with request code 4.
     */
    public void choosePic() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }


    protected void switchUI(Class<? extends FragmentActivity> clazz) {
        switchUIWithBundle(clazz, null);
    }

    /**
     * Extras are copied only when bundle is non-null; the fade animations are set right after
     * startActivity so they replace the default transition.
     */
    protected void switchUIWithBundle(Class<? extends FragmentActivity> clazz, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(BaseActivity.this, clazz);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    protected void switchUIForResult(Class<? extends FragmentActivity> clazz, int requestCode) {
        switchUIForResultWithBundle(clazz, requestCode, null);
    }

    /**
     * Like switchUIWithBundle, but the started screen's result comes back to onActivityResult
     * under requestCode.
     */
    protected void switchUIForResultWithBundle(Class<? extends FragmentActivity> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
