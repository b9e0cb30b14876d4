/*
 * Supplies the banner's page views. createView makes one SimpleDraweeView with centered scaling
 * and keeps it in iv. UpdateUI then hands that view and the page's image string to
 * AdapterUtil.setImg. createView must run before UpdateUI on the same holder, since UpdateUI draws
 * into whatever view iv last held.
 */
package com.veldelia.hui.alliance.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.veldelia.hui.alliance.base.MyApp;

/**
 * banner页面
 */
public class GoodImageHolder implements Holder<String> {

    /**
     * Shared between createView and UpdateUI; a second createView call replaces it, so later
     * updates go to the newest view.
     */
    private SimpleDraweeView iv;

    @Override
    public SimpleDraweeView createView(Context context) {
        iv = new SimpleDraweeView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        return iv;
    }

    @Override
    public void UpdateUI(final Context context, final int position, String data) {
        AdapterUtil.setImg(iv, data);
    }

    private void setImg(SimpleDraweeView draweeView , String pic) {
        Uri uri = Uri.parse(pic);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(MyApp.width, MyApp.width))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(imageRequest)
                .build();
        draweeView.setController(controller);
    }
}
