// Stand-in for the BASIC-for-Android HTTP library's OkHttpClientWrapper (on OkHttp 4.12.0), written for this project from its callers.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientWrapper {
	private static final OkHttpClient client = new OkHttpClient();
	private String prefix;

	public void Initialize(String prefix) {
		this.prefix = prefix;
	}

	public boolean Execute(final BA ba, OkHttpRequest request, final int taskId) {
		final String event = prefix;
		client.newBuilder().connectTimeout(request.timeout, TimeUnit.MILLISECONDS).readTimeout(request.timeout, TimeUnit.MILLISECONDS).build()
				.newCall(request.request).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				raise(ba, OkHttpClientWrapper.this, event + "_responseerror", null, e.toString(), -1, taskId);
			}

			public void onResponse(Call call, Response response) {
				if (response.isSuccessful()) {
					raise(ba, OkHttpClientWrapper.this, event + "_responsesuccess", new OkHttpResponse(response), taskId);
				} else {
					response.close();
					raise(ba, OkHttpClientWrapper.this, event + "_responseerror", new OkHttpResponse(response), response.message(), response.code(), taskId);
				}
			}
		});
		return true;
	}

	static void raise(final BA ba, final Object sender, final String event, final Object... args) {
		BA.handler.post(() -> ba.raiseEvent(sender, event, args));
	}

	public static class OkHttpRequest {
		Request request;
		int timeout = 30000;

		public void InitializeGet(String url) {
			request = new Request.Builder().url(url).build();
		}

		public void setTimeout(int ms) {
			timeout = ms;
		}
	}

	public static class OkHttpResponse {
		private final Response response;

		OkHttpResponse(Response response) {
			this.response = response;
		}

		public void GetAsynchronously(final BA ba, final String prefix, final OutputStream out, final boolean closeStream, final int taskId) {
			new Thread(() -> {
				boolean success;
				try {
					try (InputStream in = response.body().byteStream()) {
						in.transferTo(out);
					} finally {
						if (closeStream)
							out.close();
					}
					success = true;
				} catch (IOException e) {
					success = false;
				}
				raise(ba, this, prefix + "_streamfinish", success, taskId);
			}).start();
		}
	}
}
