/*
 * Hands an image file or a text link to other apps through explicit or chooser share intents.
 * Three image methods send multiple streams to fixed component classes of external apps. The
 * fourth restricts the intent only by package and goes through a chooser. The way the image Uri is
 * built depends on SDK level: below N it is a file Uri, and from N on it comes from a MediaStore
 * entry inserted from the file's path. In the image methods, failures while building or starting
 * the intent end in the shared toast, while shareText lets start errors propagate.
 */
package com.rallevex.mobile_cleaner.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import silladus.basic.util.AppContext;

/**
 * @describe 分享
 */
public final class ShareTool {

    /**
     * The private constructor keeps this a static-only holder.
     */
    private ShareTool() {
    }

    /**
     * deleteOnExit only registers the file for deletion when the VM exits. The file must still
     * exist when the Uri or the MediaStore copy is made below.
     */
    public static void shareToWeChat(Context context, File bmpFile) {

        try {
            bmpFile.deleteOnExit();
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putExtra("Kdescription", "分享二维码");
            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            // On N and later, apps targeting N or above get FileUriExposedException when they pass
            // file Uris to other apps. To avoid it, the image is copied into MediaStore and its
            // content Uri string is parsed. Each call adds a new gallery entry titled
            // "bigbang.jpg".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUris.add(Uri.fromFile(bmpFile)); // 添加图片到这里
            } else {
                imageUris.add(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bmpFile.getAbsolutePath(), "bigbang.jpg", null))); // 添加图片到这里
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(intent);
        } catch (Exception e) {
            toast();
        }
    }

    /**
     * Uses the context from AppContext.get(), so the toast does not depend on the caller's
     * context.
     */
    private static void toast() {
        Toast.makeText(AppContext.get(), "未找到匹配的程序", Toast.LENGTH_SHORT).show();
    }


    /**
     * Follows the same steps as shareToWeChat and differs only in the target component class.
     */
    public static void shareToWeChatFriend(Context context, File bmpFile) {
        try {
            bmpFile.deleteOnExit();
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putExtra("Kdescription", "分享二维码");
            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUris.add(Uri.fromFile(bmpFile)); // 添加图片到这里
            } else {
                imageUris.add(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bmpFile.getAbsolutePath(), "bigbang.jpg", null))); // 添加图片到这里
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(intent);
        } catch (Throwable e) {
            toast();
        }
    }

    public static void shareToQQ(Context context, File bmpPath) {
        try {
            bmpPath.deleteOnExit();
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putExtra("Kdescription", "分享二维码");


            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUris.add(Uri.fromFile(bmpPath)); // 添加图片到这里
            } else {
                imageUris.add(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bmpPath.getAbsolutePath(), "bigbang.jpg", null))); // 添加图片到这里
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            context.startActivity(intent);
        } catch (Throwable e) {
            toast();
        }
    }

    /**
     * Uses ACTION_SEND with a single stream extra rather than a list, and wraps the
     * package-restricted intent in a chooser.
     */
    public static void shareToQZone(Context mContext, File bmpPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);

            bmpPath.deleteOnExit();

            intent.setPackage("com.qzone");
            intent.putExtra(Intent.EXTRA_TEXT, "二维码图片");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(bmpPath));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bmpPath.getAbsolutePath(), "bigbang.jpg", null)));
            }
            intent.setType("image/*");
            mContext.startActivity(Intent.createChooser(intent, "分享到"));
        } catch (Exception e) {
            toast();
        }
    }

    /**
     * Not wrapped in try, so a failure to start the chooser reaches the caller.
     */
    public static void shareText(Activity context, String url) {
        context.startActivity(getShareTextIntent(url));
    }

    /**
     * Returns the chooser wrapper, not the send intent. The NEW_TASK flag sits on the inner send
     * intent.
     */
    public static Intent getShareTextIntent(String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享链接");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Intent.createChooser(shareIntent, "分享链接");
    }
}
