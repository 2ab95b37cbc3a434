// Stand-in for cn.bingoogolapple.bgabanner.BGABanner.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/** One item view per model, the current one visible; autoplay and swipes change the page. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BGABanner extends FrameLayout {
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble;
    private boolean userScrollable;
    private int interval = 3000;
    private int current;
    private float downX;
    private final Runnable tick = () -> showPage(current + 1);

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAutoPlayAble(boolean able) {
        autoPlayAble = able;
        restart();
    }

    public void setAutoPlayInterval(int ms) {
        interval = ms;
        restart();
    }

    public void setAllowUserScrollable(boolean allow) {
        userScrollable = allow;
    }

    public void setData(int layoutRes, List<?> models, List<String> tips) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < models.size(); i++) {
            View item = inflater.inflate(layoutRes, this, false);
            Object model = models.get(i);
            int position = i;
            if (adapter != null) adapter.fillBannerItem(this, item, model, i);
            item.setOnClickListener(v -> {
                if (delegate != null) delegate.onBannerItemClick(this, v, model, position);
            });
            addView(item);
        }
        showPage(current);
    }

    private void showPage(int page) {
        int count = getChildCount();
        current = count == 0 ? 0 : (page % count + count) % count;
        for (int i = 0; i < count; i++) getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        restart();
    }

    private void restart() {
        handler.removeCallbacks(tick);
        if (autoPlayAble && getChildCount() > 1) handler.postDelayed(tick, interval);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downX = e.getX();
        float dx = e.getX() - downX;
        if (e.getAction() != MotionEvent.ACTION_UP || !userScrollable || Math.abs(dx) <= getWidth() / 5f) return false;
        showPage(current + (dx < 0 ? 1 : -1));
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }
}
