// Stand-in for the LINE SDK: the API client of one channel.
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;

public interface LineApiClient {
    LineApiResponse<LineAccessToken> getCurrentAccessToken();

    LineApiResponse<LineAccessToken> refreshAccessToken();

    LineApiResponse<?> logout();
}
