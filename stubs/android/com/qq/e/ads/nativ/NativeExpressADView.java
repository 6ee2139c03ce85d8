// Stand-in for the Tencent GDT ads SDK: one express ad, drawn as a plain coloured view of the size
// asked for. render reports success, and exposure once the view is on screen; a tap reports a click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeExpressADView extends View {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean rendered;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
        setBackgroundColor(0xFF6A1B9A);
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked(NativeExpressADView.this);
                    }
                });
                rendered = true;
                listener.onRenderSuccess(NativeExpressADView.this);
                exposeIfShown();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        setOnClickListener(null);
        rendered = false;
    }

    private void exposeIfShown() {
        if (rendered && !exposed && isShown()) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    exposeIfShown();
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = size.width > 0 ? (int) (size.width * density) : MeasureSpec.getSize(widthMeasureSpec);
        // A height of zero or less becomes two thirds of the width. For example, 300 dp at density
        // 2 gives 600 by 400 px. The real view's height follows its rendered content.
        int height = size.height > 0 ? (int) (size.height * density) : width * 2 / 3;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
