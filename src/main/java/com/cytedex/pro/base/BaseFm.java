/*
 * Lets a fragment get a picture from the camera or the gallery, compress it into a thum folder on
 * external storage, and hand the new path to a subclass. takePhoto stores the target file and the
 * caller's tag in fields, then launches the camera. choosePic launches the gallery picker.
 * onActivityResult tells the two apart by request code and calls takePhotoResult with the tag, or
 * choosePhotoResult; both do nothing unless a subclass overrides them. Because the file and tag
 * live in fields, a second takePhoto before the first result arrives replaces them.
 */
package com.cytedex.pro.base;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.cytedex.pro.applib.base.MvcBaseFragment;
import com.cytedex.pro.applib.utils.ImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseFm extends MvcBaseFragment {
    /**
     * The two request codes must differ, since onActivityResult picks its branch by them alone.
     */
    protected final int IMAGE_REQUEST_CODE_FM =4;
    private final int CODE_TAKE_PHOTO_FM =3;
    /**
     * Set by each takePhoto call and read back when the camera result arrives; null until the
     * first call.
     */
    private File file;
    private String suffix = ".png";
    private String takePhotoTag;


    /**
     * 拍照
     */

    protected void takePhoto(String path, String tag) {
        takePhotoTag = tag;
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The pattern gives fourteen digits from year down to second, so two photos taken in the
        // same second get the same file name.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        file = new File(path, fileName + suffix);
        Uri uri;
        // From API 24 a file Uri placed in an intent raises FileUriExposedException, so a media
        // store content Uri is used there instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
//        如果在Android7.0以上,通过ContentResolver插入媒体库获取Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
//        否则使用Uri.fromFile(file)方法获取Uri
            uri = Uri.fromFile(file);
        }
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent1, CODE_TAKE_PHOTO_FM);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {//-1  成功   0 失败
            if (requestCode== CODE_TAKE_PHOTO_FM) {
                // If takePhoto was never called on this fragment, or the camera wrote no file, no
                // callback is made.
                if (file != null && file.exists()) {
                    String newPath = file.getAbsolutePath();
                    // The callback receives the path returned by compressAndSave, not the camera's
                    // own file.
                    String path = ImageUtil.compressAndSave(Environment.getExternalStorageDirectory().getPath() + "/thum/",
                            newPath);
                    takePhotoResult(path, takePhotoTag);
                }
            } else if (requestCode==IMAGE_REQUEST_CODE_FM) {
                Cursor cursor = null;
                try {
                    // The picker's content Uri is turned into a file path through its DATA column.
                    // A null intent, cursor or column throws here, the exception is only logged,
                    // and choosePhotoResult is not called.
                    Uri uri = intent.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    cursor = mContext.getContentResolver().query(uri, filePath, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePath[0]);
                    String picturePath = cursor.getString(columnIndex);

                    String path = ImageUtil.compressAndSave(Environment.getExternalStorageDirectory().getPath() + "/thum/", picturePath);
                    choosePhotoResult(path);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
        }

    }

    /**
     * 选择照片
     */
    public void choosePic() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_REQUEST_CODE_FM);
    }

    protected void takePhotoResult(String filePath, String tag) {};

    protected void choosePhotoResult(String filePath) {};

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
