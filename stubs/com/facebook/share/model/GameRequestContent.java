// Stand-in for the Facebook SDK: the message of a game request (invite).
package com.facebook.share.model;

public final class GameRequestContent {
    private String message;

    public String getMessage() {
        return message;
    }

    public static final class Builder {
        private final GameRequestContent content = new GameRequestContent();

        public Builder setMessage(String message) {
            content.message = message;
            return this;
        }

        public GameRequestContent build() {
            return content;
        }
    }
}
