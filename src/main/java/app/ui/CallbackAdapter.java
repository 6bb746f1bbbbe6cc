/*
 * Adapts one stored target object to several unrelated callback interfaces, so one class can stand
 * in for many small listeners. Each method casts target to the type it needs, and a mismatch
 * throws ClassCastException. The type field is set at construction and only onSelected reads it.
 * Other methods either forward to a helper or do the work here: converting a timestamp to a
 * clamped sample index, handing IME-committed content to an edit text, or posting a
 * gzip-compressed JSON log request over HTTP and mapping the reply into an HttpResponse.
 */
package app.ui;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.inmobi.media.B1;
import com.cydania.accountmanager.GoogleMobileAdsConsentManager;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.LoginActivity;
import com.cydania.accountmanager.activity.ReportsActivity;

import app.ads.RemoteConfigManager;
import app.ads.ActionListener;
import app.accounts.SelectionCallback;
import app.backend.HttpResponse;
import app.cct.CctBackend;
import consent.ConsentListener;
import app.cue.MediaHolder;
import app.encoding.EncodingException;
import app.input.InputContent;
import app.input.InputContentImpl;
import app.json.JsonEncoderConfig;
import app.json.JsonEncoderContext;
import app.media.StreamMetadata;
import app.media.TimestampConverter;
import app.net.NetworkUtils;
import app.tasks.ResultHandler;
import app.transport.LogRequest;
import app.transport.LogResponse;
import app.util.Numbers;
import app.view.ContentBuilder;
import app.view.LegacyContentBuilder;
import app.view.ViewContentHelper;
import app.widget.ContentEditText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import v4.RequestEncoder;

/**
 * Serves several callback interfaces for the object held in target;
 * type selects the branch where one callback has more than one use.
 */
public final class CallbackAdapter implements OnSuccessListener, TimestampConverter, ConsentInformation.OnConsentInfoUpdateFailureListener, SelectionCallback, ActionListener
{
	/**
	 * Branch selector for onSelected; 6 and 8 get their own branches, and any other value takes
	 * the default branch.
	 */
	public final int type;
	/**
	 * Receiver of every callback; it must match the types cast to by the callbacks this instance
	 * is registered for.
	 */
	public final Object target;

	public CallbackAdapter(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public void onAdClosed()
	{
    	final ReportsActivity activity = (ReportsActivity)target;
    	
		// Preload an interstitial ad before leaving, if allowed
		if (RemoteConfigManager.getInstance().isAllowPreloadAds()) {
			activity.adManager.loadAd(activity,
					activity.getResources().getString(R.string.admob_interstitial_id),
					false);
		}
		
		// Runs after the load request is issued, so the next interstitial can start loading while
		// the activity closes.
		activity.onBackPressed();
	}

	@Override
	public void onSelected(String selected) {
		// Type 6 writes to a DashboardActivity held in a MediaHolder's output, 8 treats target
		// itself as a LoginActivity, and any other type writes to a LoginActivity held in a
		// MediaHolder's output.
		switch (type) {
			case 6:
				((DashboardActivity)((MediaHolder)target).output).selectedCurrency = selected;
				break;
			case 8:
				((LoginActivity)target).selectedCurrency = selected;
				break;
			default:
				((LoginActivity)((MediaHolder)target).output).selectedCurrency = selected;
				break;
		}
	}


	@Override
	public void onSuccess(Object result) {
		B1.a((ResultHandler) target, result);
	}

	@Override
	public void onConsentInfoUpdateFailure(FormError e) {
		GoogleMobileAdsConsentManager.onConsentGatheringComplete((ConsentListener) target, e);
	}

	// Converts a time in microseconds to a sample index within the stream
	@Override
	public long clampIndex(long index) {
		StreamMetadata config = (StreamMetadata) target;
		// Multiplying before dividing keeps precision: 500000 µs at a sample rate of 44100 gives
		// 22050, which is then clamped into 0..totalSamples-1 so the index never passes the last
		// sample.
		return Numbers.clamp(index * config.sampleRate / 1000000L, 0L, config.totalSamples - 1);
	}

	public boolean commitContent(InputContent inputConnection, int flags, Bundle opts) {
		ContentEditText editText = (ContentEditText) target;
		// Bit 1 of flags asks for read permission on the content first; this only happens from API
		// 25 on, and a failed request drops the content by returning false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
			try {
				((InputContentImpl) inputConnection.impl).requestPermission();
			} catch (Exception e) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
				return false;
			}

			Object contentInfo = ((InputContentImpl) inputConnection.impl).getInputContentInfo();
			if (opts == null) {
				opts = new Bundle();
			} else {
				// Copying leaves the caller's bundle untouched when the content info extra is
				// added.
				opts = new Bundle(opts);
			}

			opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) contentInfo);
		}

		InputContentImpl source = (InputContentImpl) inputConnection.impl;
		ClipData clip = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
		ContentBuilder builder;
		// From API 31 one builder type is used and older releases use the legacy builder; both get
		// the same clip and source 2.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			builder = new androidx.biometric.a_2(clip, 2);
		} else {
			LegacyContentBuilder compat = new LegacyContentBuilder();
			compat.clip = clip;
			compat.source = 2;
			builder = compat;
		}

		builder.setLinkUri(source.getLinkUri());
		builder.setExtras(opts);
		// Reports success only when receiveContent returns null.
		return ViewContentHelper.receiveContent(editText, builder.build()) == null;
	}

	/**
	 * Posts input.track as gzip-compressed JSON to the URL in input.data, adding input.output as
	 * an API key header when it is non-null. The reply becomes an HttpResponse holding the status,
	 * a redirect URL and a wait time.
	 */
	public HttpResponse send(MediaHolder input) throws IOException {
		CctBackend backend = (CctBackend) target;

		URL absoluteUrl = (URL) input.data;
		String tag = NetworkUtils.getTag("CctTransportBackend");
		if (Log.isLoggable(tag, Log.INFO)) {
			Log.i(tag, String.format("Making request to: %s", absoluteUrl));
		}

		HttpURLConnection connection = (HttpURLConnection) absoluteUrl.openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(backend.readTimeout);
		connection.setDoOutput(true);
		// Redirects are not followed here; 301, 302 and 307 are returned to the caller along with
		// the Location URL instead.
		connection.setInstanceFollowRedirects(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
		connection.setRequestProperty("Content-Encoding", "gzip");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Accept-Encoding", "gzip");
		String apiKey = (String) input.output;
		if (apiKey != null) {
			connection.setRequestProperty("X-Goog-Api-Key", apiKey);
		}

		try {
			OutputStream output = connection.getOutputStream();

			// The nested try blocks act like try-with-resources: on failure each stream is closed
			// innermost first, close errors are attached as suppressed, and the original exception
			// is rethrown.
			try {
				OutputStream gzip = new GZIPOutputStream(output);

				try {
					RequestEncoder bodyGenerator = backend.encoder;
					LogRequest request = (LogRequest) input.track;
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzip));
					JsonEncoderConfig encoderConfig = (JsonEncoderConfig) bodyGenerator.config;
					JsonEncoderContext jsonWriter = new JsonEncoderContext(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
					jsonWriter.encode(request);
					jsonWriter.finish();
					jsonWriter.writer.flush();
				} catch (Throwable e) {
					try {
						gzip.close();
					} catch (Throwable e1) {
						e.addSuppressed(e1);
					}

					throw e;
				}

				// Closing the GZIP stream finishes the compressed body, so it must happen before
				// getResponseCode sends the request.
				gzip.close();
			} catch (Throwable e) {
				if (output != null) {
					try {
						output.close();
					} catch (Throwable e1) {
						e.addSuppressed(e1);
					}
				}

				throw e;
			}

			if (output != null) {
				output.close();
			}
		} catch (ConnectException | UnknownHostException e) {
			NetworkUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
			return new HttpResponse(500, null, 0L);
		} catch (EncodingException | IOException ioe) {
			NetworkUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", ioe);
			return new HttpResponse(400, null, 0L);
		}

		// Reading the status completes the request; an IOException thrown here is not caught and
		// propagates to the caller.
		Integer responseCode = connection.getResponseCode();
		String statusTag = NetworkUtils.getTag("CctTransportBackend");
		if (Log.isLoggable(statusTag, Log.INFO)) {
			Log.i(statusTag, String.format("Status Code: %d", responseCode));
		}
		NetworkUtils.log("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
		NetworkUtils.log("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
		if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
			String redirect = connection.getHeaderField("Location");
			return new HttpResponse(responseCode, new URL(redirect), 0L);
		} else if (responseCode != 200) {
			return new HttpResponse(responseCode, null, 0L);
		} else {
			InputStream inputStream = connection.getInputStream();

			HttpResponse result;
			try {
				InputStream decorated;
				// The body is decompressed only when the server's Content-Encoding header is
				// exactly gzip.
				if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
					decorated = new GZIPInputStream(inputStream);
				} else {
					decorated = inputStream;
				}

				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(decorated));
					LogResponse response = LogResponse.parse(reader);
					// Only a 200 reply carries a parsed nextRequestWaitMillis; every other outcome
					// in this method reports 0.
					result = new HttpResponse(responseCode, null, response.nextRequestWaitMillis);
				} catch (Throwable e) {
					if (decorated != null) {
						try {
							decorated.close();
						} catch (Throwable e1) {
							e.addSuppressed(e1);
						}
					}

					throw e;
				}

				if (decorated != null) {
					decorated.close();
				}
			} catch (Throwable e) {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Throwable e1) {
						e.addSuppressed(e1);
					}
				}

				throw e;
			}

			if (inputStream != null) {
				inputStream.close();
			}

			return result;
		}
	}
}
