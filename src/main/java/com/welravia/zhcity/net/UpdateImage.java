/*
 * Configures the base image loader for this app. Images are cached under a wisdomcity folder on
 * the SD card and loaded by three threads. The loader reports 0.3 as its memory cache fraction and
 * shows a resource bitmap when loading fails.
 */
package com.welravia.zhcity.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.welravia.wisdom.image.BaseImageLoader;
import cn.welravia.wisdom.tools.SdCardTool;
import cn.welravia.wisdom.tools.StringUtil;

import com.welravia.zhcity.R;

public class UpdateImage extends BaseImageLoader
{
    private Bitmap defaultFailLoading = null;

    public UpdateImage( Context context )
    {
        super( context );

        // Decodes the gg_bg resource and stores it only when bitMap has no entry for that id, so
        // later constructions reuse the stored bitmap.
        defaultFailLoading = bitMap.get( R.drawable.gg_bg );

        if ( defaultFailLoading == null )
        {
            defaultFailLoading = BitmapFactory.decodeResource( context
                    .getResources(), R.drawable.gg_bg );

            bitMap.put( R.drawable.gg_bg, defaultFailLoading );
        }
    }

    @Override
    public String getImageDir()
    {
        return SdCardTool.getSdcardDir() + "/wisdomcity/image/cache/";
    }

    @Override
    public int getThreadCount()
    {
        return 3;
    }

    @Override
    public Bitmap getLoadFailImage()
    {
        return defaultFailLoading;
    }

    @Override
    public String patternUrl( String url )
    {
        // Any url that StringUtil.isEmpty rejects becomes "", and every other url passes through
        // unchanged.
        return StringUtil.isEmpty( url ) ? "" : url;
    }

    /**
     * Swaps the failure image for another resource id, following the same look-up-then-decode path
     * as the constructor.
     */
    public void setDefaultFailImage( int id )
    {
        defaultFailLoading = bitMap.get( id );

        if ( defaultFailLoading == null )
        {
            defaultFailLoading = BitmapFactory.decodeResource( mContext
                    .getResources(), id );

            bitMap.put( id, defaultFailLoading );
        }
    }

    @Override
    public float getMemoryCacheSizePercent()
    {
        return 0.3f;
    }

}
