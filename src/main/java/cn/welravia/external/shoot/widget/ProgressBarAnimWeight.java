/*
 * Loading indicator made of an animated image and a title. The two-argument constructor, which
 * layout inflation uses, inflates the child layout, sets a frame animation as the image background
 * and starts it looping. setImageAnim replaces the animation, and setMessage changes the title.
 * The one-argument constructor inflates nothing.
 */
package cn.welravia.external.shoot.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravia.external.shoot.activity.R;

public class ProgressBarAnimWeight extends LinearLayout {

    private ImageView imageView;

    private AnimationDrawable animationDrawable;
    
    private TextView textView;

    public ProgressBarAnimWeight(Context context) {
        super(context, null);
    }

    public ProgressBarAnimWeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context)
                .inflate(R.layout.weight_progress_anim, this, true);

        imageView = (ImageView) findViewById(R.id.image_view);
        // The background must be an AnimationDrawable, otherwise the cast on the next line fails.
        imageView.setBackgroundResource(R.anim.progressbar_animation);
        animationDrawable = (AnimationDrawable) imageView.getBackground();

        // Posting defers starting the animation until the view's message queue runs it, after
        // construction finishes.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.setOneShot(false);
                animationDrawable.run();
            }
        });
        textView = (TextView)findViewById(R.id.wifi_progress_bar_title);
    }

    /**
     * id must name an animation-list drawable, otherwise the cast throws ClassCastException. The
     * new animation starts immediately.
     */
    public void setImageAnim(int id) {
        imageView.setBackgroundResource(id);
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.run();
    }
    
    public void setMessage(String text){
        textView.setText(text);
    }
}
