/*
 * Adapts image loading for an image viewer: loadImage casts each uri to a String and loads it into
 * the given ImageView through ImageLoader, and getImageFile resolves a uri to a local file through
 * Glide.
 */
package com.taltario.up7723.game.detail.utils;

import android.content.Context;
import android.widget.ImageView;

import dradanor.ImageViewerLoader;

import com.bumptech.glide.Glide;
import com.taltario.up7723.apps.ImageLoader;

import java.io.File;
import java.util.List;

public class GlideImageLoader implements ImageViewerLoader {

  private List<Object> originList;


  public GlideImageLoader(List<Object> originList) {
    this.originList = originList;
  }


  public GlideImageLoader() {}
  @Override
  public void loadImage(int position, Object uri, ImageView imageView) {
    if(originList!=null&&originList.get(position)!=null){
      ImageLoader.with(imageView.getContext()).load((String)uri).into(imageView);
    }else{
      ImageLoader.with(imageView.getContext()).load((String)uri).into(imageView);
    }
  }

  @Override
  public File getImageFile(Context context, Object uri) {
    try
    {
      // submit().get() blocks the calling thread until Glide has the file; any exception,
      // including interruption, falls through to return null.
      return (File)Glide.with(context)
              .asFile()
              .load(uri)
              .submit()
              .get();
    }
    catch (Exception e) {}
    return null;
  }
}
