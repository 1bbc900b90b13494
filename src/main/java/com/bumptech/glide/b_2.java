package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Glide's entry as the code names it: b(context).g(fragment) (or h(activity)) gives the request manager,
 * j(url) the request, j(resId) its placeholder, f(resId) its error image, A(view) loads it into
 * the view.
 */
public final class b_2 {
    private b_2() {
    }

    public static Retriever b(Context context) {
        return new Retriever();
    }

    public static final class Retriever {
        public Request g(Fragment fragment) {
            return new Request(Glide.with(fragment));
        }

        public Request h(androidx.fragment.app.FragmentActivity activity) {
            return new Request(Glide.with(activity));
        }
    }

    public static final class Request {
        private final RequestManager manager;
        private RequestBuilder<Drawable> builder;

        Request(RequestManager manager) {
            this.manager = manager;
        }

        public Request j(String url) {
            builder = manager.load(url);
            return this;
        }

        public Request j(int placeholderResId) {
            builder = builder.placeholder(placeholderResId);
            return this;
        }

        public Request f(int errorResId) {
            builder = builder.error(errorResId);
            return this;
        }

        public void A(ImageView view) {
            builder.into(view);
        }
    }
}
