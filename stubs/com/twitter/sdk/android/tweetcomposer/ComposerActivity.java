// Stand-in for the Twitter kit's tweet composer: shows the tweet; Tweet posts it (UPLOAD_SUCCESS broadcast), Back cancels.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {
    public static final String ACTION_UPLOAD_SUCCESS = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";
    public static final String ACTION_TWEET_COMPOSE_CANCEL = "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL";
    static final String EXTRA_TEXT = "EXTRA_TEXT";
    static final String EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI";
    static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView user = new TextView(this);
        user.setText("@" + getIntent().getStringExtra(EXTRA_USER_NAME));
        layout.addView(user);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        layout.addView(text);
        Uri image = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        if (image != null) {
            ImageView imageView = new ImageView(this);
            imageView.setImageURI(image);
            layout.addView(imageView);
        }
        Button tweet = new Button(this);
        tweet.setText("Tweet");
        tweet.setOnClickListener(v -> finishWith(ACTION_UPLOAD_SUCCESS));
        layout.addView(tweet);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        finishWith(ACTION_TWEET_COMPOSE_CANCEL);
    }

    private void finishWith(String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
        finish();
    }

    public static class Builder {
        private final Context context;
        private String text;
        private Uri image;
        private TwitterSession session;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder session(TwitterSession session) {
            this.session = session;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public Intent createIntent() {
            Intent intent = new Intent(context, ComposerActivity.class);
            intent.putExtra(EXTRA_TEXT, text);
            intent.putExtra(EXTRA_IMAGE_URI, image);
            intent.putExtra(EXTRA_USER_NAME, session == null ? null : session.getUserName());
            return intent;
        }
    }
}
