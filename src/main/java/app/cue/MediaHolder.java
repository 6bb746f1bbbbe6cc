/*
 * One class plays several unrelated roles, chosen by the constructor used, and keeps each role's
 * state in the three untyped fields data, track and output, whose meaning changes with the role.
 * Built from a cue list it acts as a subtitle whose cues are looked up by time. Built from a MIME
 * type it acts as a one-track extractor, where init must run before consume. Built with an
 * activity, a search view and a list, it filters currency rows as the query changes. Other
 * constructors let it act as a transport-runtime provider, a transport-context builder or a
 * content-info holder. Each method casts the fields to what its own role expects, so calling a
 * method of another role can throw ClassCastException or read unrelated data.
 */
package app.cue;

import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.LoginActivity;

import d9.SearchSource;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.CallbackAdapter;

import r2.ExtractorOutput;
import r2.TrackOutput;

import v1.Format;
import v1.FormatBuilder;
import v1.Uris;

import x3.Extractor;
import x3.TrackIdGenerator;

import y1.Assertions;
import y1.ParsableByteArray;
import y1.TimestampAdjuster;
import y1.Util;

import app.accounts.CurrencyAdapter;

import data.SearchData;

public final class MediaHolder implements o3.Subtitle, x0.InputContentInfo, Extractor, SearchView.OnQueryTextListener, a6.Provider {

    /**
     * Set by every constructor. onQueryTextChange treats 5 as the dashboard search and any other
     * value as the login search. The constructors assign 0 for cue lists, 4 for MIME types and 10
     * for navigation views.
     */
    public final int type;
    /**
     * Holds the unmodifiable cue list in the cue role, the current Format in the extractor role,
     * the SearchView in the search role, and the backend name in the builder role.
     */
    public Object data;
    /**
     * Holds start and end times in cue order in the cue role, the TimestampAdjuster from init in
     * the extractor role, the RecyclerView in the search role, and the byte array passed to the
     * context in the builder role.
     */
    public Object track;

    /**
     * Holds the sorted copy of all times in the cue role, the TrackOutput from init in the
     * extractor role, the owning activity in the search role, and the priority in the builder
     * role.
     */
    public Object output;

    /**
     * The list is copied, so later changes to the caller's list do not affect lookups. Times are
     * interleaved as start then end for each cue, so cue i owns slots 2i and 2i+1. For example,
     * cues [0,5] and [2,3] give track {0,5,2,3} and output {0,2,3,5}. Equal times are kept as
     * duplicates.
     */
    public MediaHolder(ArrayList list) {
        this.type = 0;
        this.data = Collections.unmodifiableList(new ArrayList(list));
        this.track = new long[list.size() * 2];
        for (int index = 0; index < list.size(); index++) {
            Cue cue = (Cue) list.get(index);
            int offset = index * 2;
            long[] times = (long[]) this.track;
            times[offset] = cue.startTimeUs;
            times[offset + 1] = cue.endTimeUs;
        }
        long[] allTimes = (long[]) this.track;
        // Sorting a copy keeps track aligned with the cue indices that getCues reads, while output
        // gives the event times in order.
        this.output = Arrays.copyOf(allTimes, allTimes.length);
        Arrays.sort((long[]) this.output);
    }

    /**
     * In the content-info role, data, track and output hold the content URI, the description and
     * the link URI.
     */
    @Override // x0.InputContentInfo
    public final Uri getContentUri() {
        return (Uri) this.data;
    }

    /**
     * Writes the whole section as one sample. The sample time is the adjuster's last unadjusted
     * time plus its offset, or the first sample time when no unadjusted time is recorded; for
     * example, last 1000 and offset 500 give 1500. Requires init to have run, so that track and
     * output hold the adjuster and the track output.
     */
    @Override
    public final void consume(ParsableByteArray sectionData) {
        long adjustedTimestamp;
        Assertions.checkStateNotNull((TimestampAdjuster) this.track);
        int sdkInt = Util.SDK_INT;
        TimestampAdjuster timestampAdjuster = (TimestampAdjuster) this.track;
        synchronized (timestampAdjuster) {
            long lastTimestamp = timestampAdjuster.lastUnadjustedTimestampUs;
            adjustedTimestamp = lastTimestamp != -9223372036854775807L ? lastTimestamp + timestampAdjuster.timestampOffsetUs : timestampAdjuster.getFirstSampleTimestampUs();
        }
        TimestampAdjuster offsetAdjuster = (TimestampAdjuster) this.track;
        long timestampOffset;
        synchronized (offsetAdjuster) {
            timestampOffset = offsetAdjuster.timestampOffsetUs;
        }
        // If either value still equals the sentinel -9223372036854775807, the section is dropped
        // without writing anything.
        if (adjustedTimestamp == -9223372036854775807L || timestampOffset == -9223372036854775807L) {
            return;
        }
        Format format = (Format) this.data;
        // When the adjuster's offset differs from the format's subsample offset, a rebuilt Format
        // is stored and sent to the output before the data, so the sample is described with the
        // new offset.
        if (timestampOffset != format.subsampleOffsetUs) {
            FormatBuilder builder = format.buildUpon();
            builder.subsampleOffsetUs = timestampOffset;
            Format updatedFormat = new Format(builder);
            this.data = updatedFormat;
            ((TrackOutput) this.output).format(updatedFormat);
        }
        // The sample's size is every remaining byte, written with flags 1 and offset 0.
        int bytesLeft = sectionData.bytesLeft();
        ((TrackOutput) this.output).sampleData(sectionData, bytesLeft, 0);
        ((TrackOutput) this.output).sampleMetadata(adjustedTimestamp, 1, bytesLeft, 0, null);
    }

    /**
     * Stores the adjuster for consume and takes a track of type 5 from the output under a freshly
     * generated id. It then sends the Format built by the MIME-type constructor at once, so the
     * track is described before any consume writes samples.
     */
    @Override
    public final void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        this.track = timestampAdjuster;
        trackIdGenerator.generateNewId();
        trackIdGenerator.checkInitialized();
        TrackOutput trackOutput = extractorOutput.track(trackIdGenerator.trackId, 5);
        this.output = trackOutput;
        trackOutput.format((Format) this.data);
    }

    /**
     * Returns the index that binarySearchCeil finds in the sorted times, or -1 when that index
     * falls past the end of the array.
     */
    @Override // o3.Subtitle
    public final int getNextEventTimeIndex(long timeUs) {
        long[] eventTimes = (long[]) this.output;
        int index = Util.binarySearchCeil(eventTimes, timeUs, false);
        if (index < eventTimes.length) {
            return index;
        }
        return -1;
    }

    /**
     * The index must lie from 0 to getEventTimeCount() - 1; it addresses the sorted times, not a
     * cue.
     */
    @Override // o3.Subtitle
    public final long getEventTime(int index) {
        long[] eventTimes = (long[]) this.output;
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < eventTimes.length);
        return eventTimes[index];
    }

    @Override // x0.InputContentInfo
    public void requestPermission() {
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // Both branches scan every SearchData entry. Matching ignores case through toUpperCase,
        // and an empty query matches every entry. Type 5 expects output to be a
        // DashboardActivity; every other type expects a LoginActivity.
        switch (this.type) {
            case 5:
                ArrayList countryNames = new ArrayList();
                ArrayList currencyCodes = new ArrayList();
                ArrayList currencySymbols = new ArrayList();
                for (int index = 0; index < SearchData.countryNames.length; index++) {
                    // A match on any of the three fields adds the entries at that index to all
                    // three lists, which keeps the arrays parallel for the adapter.
                    if (SearchData.countryNames[index].toUpperCase().contains(query.toUpperCase()) || SearchData.currencyCodes[index].toUpperCase().contains(query.toUpperCase()) || SearchData.currencySymbols[index].toUpperCase().contains(query.toUpperCase())) {
                        countryNames.add(SearchData.countryNames[index]);
                        currencyCodes.add(SearchData.currencyCodes[index]);
                        currencySymbols.add(SearchData.currencySymbols[index]);
                    }
                }
                String[] countryNameArray = (String[]) countryNames.toArray(new String[countryNames.size()]);
                String[] currencyCodeArray = (String[]) currencyCodes.toArray(new String[currencyCodes.size()]);
                String[] currencySymbolArray = (String[]) currencySymbols.toArray(new String[currencySymbols.size()]);
                DashboardActivity dashboardActivity = (DashboardActivity) this.output;
                // The previous selection is cleared before the filtered adapter replaces the old
                // one.
                dashboardActivity.selectedCurrency = null;
                ((RecyclerView) this.track).setAdapter(new CurrencyAdapter(countryNameArray, currencyCodeArray, currencySymbolArray, new CallbackAdapter(this, 6)));
                return true;
            default:
                ArrayList loginCountryNames = new ArrayList();
                ArrayList loginCurrencyCodes = new ArrayList();
                ArrayList loginCurrencySymbols = new ArrayList();
                for (int index = 0; index < SearchData.countryNames.length; index++) {
                    if (SearchData.countryNames[index].toUpperCase().contains(query.toUpperCase()) || SearchData.currencyCodes[index].toUpperCase().contains(query.toUpperCase()) || SearchData.currencySymbols[index].toUpperCase().contains(query.toUpperCase())) {
                        loginCountryNames.add(SearchData.countryNames[index]);
                        loginCurrencyCodes.add(SearchData.currencyCodes[index]);
                        loginCurrencySymbols.add(SearchData.currencySymbols[index]);
                    }
                }
                String[] loginCountryNameArray = (String[]) loginCountryNames.toArray(new String[loginCountryNames.size()]);
                String[] loginCurrencyCodeArray = (String[]) loginCurrencyCodes.toArray(new String[loginCurrencyCodes.size()]);
                String[] loginCurrencySymbolArray = (String[]) loginCurrencySymbols.toArray(new String[loginCurrencySymbols.size()]);
                LoginActivity loginActivity = (LoginActivity) this.output;
                loginActivity.selectedCurrency = null;
                ((RecyclerView) this.track).setAdapter(new CurrencyAdapter(loginCountryNameArray, loginCurrencyCodeArray, loginCurrencySymbolArray, new CallbackAdapter(this, 9)));
                return true;
        }
    }

    @Override
    public final Object get() {
        // Builds a new runtime on each call, with fresh clocks and whatever the three stored
        // providers return at that moment.
        a8.WallClock wallClock = new a8.WallClock();
        v8.UptimeClock uptimeClock = new v8.UptimeClock();
        d6.EventScheduler scheduler = (d6.EventScheduler) ((d6.SchedulerProvider) this.data).get();
        e5.WorkSpecDao workSpecDao = (e5.WorkSpecDao) ((k8.DaoProvider) this.track).get();
        SearchSource searchSource = (SearchSource) ((c5.SourceProvider) this.output).get();
        return new y5.TransportRuntime(wallClock, uptimeClock, scheduler, workSpecDao, searchSource);
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.track;
    }

    @Override // x0.InputContentInfo
    public Uri getLinkUri() {
        return (Uri) this.output;
    }

    /**
     * Collects the cues active at timeUs using half-open ranges: a cue from 1000 to 2000 matches
     * 1000 and 1999 but not 2000. Cues with a line position are added as they are. Cues whose line
     * equals -3.4028235E38f are held apart, sorted, and rebuilt after them.
     */
    @Override // o3.Subtitle
    public List getCues(long timeUs) {
        List cues = (List) this.data;
        ArrayList result = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        for (int index = 0; index < cues.size(); index++) {
            long[] times = (long[]) this.track;
            int offset = index * 2;
            if (times[offset] <= timeUs && timeUs < times[offset + 1]) {
                Cue cue = (Cue) cues.get(index);
                x1.TextCue textCue = cue.textCue;
                if (textCue.line == -3.4028235E38f) {
                    unpositioned.add(cue);
                } else {
                    result.add(textCue);
                }
            }
        }
        Collections.sort(unpositioned, new e8.IndexedComparator(17));
        // Cues without a line position are stacked from the bottom in sorted order
        for (int index = 0; index < unpositioned.size(); index++) {
            x1.TextCue sourceCue = ((Cue) unpositioned.get(index)).textCue;
            CharSequence text = sourceCue.text;
            Bitmap bitmap = sourceCue.bitmap;
            Layout.Alignment textAlignment = sourceCue.textAlignment;
            Layout.Alignment multiRowAlignment = sourceCue.multiRowAlignment;
            int lineAnchor = sourceCue.lineAnchor;
            float position = sourceCue.position;
            int positionAnchor = sourceCue.positionAnchor;
            int textSizeType = sourceCue.textSizeType;
            float textSize = sourceCue.textSize;
            float size = sourceCue.size;
            float bitmapHeight = sourceCue.bitmapHeight;
            boolean windowColorSet = sourceCue.windowColorSet;
            int windowColor = sourceCue.windowColor;
            int verticalType = sourceCue.verticalType;
            float shearDegrees = sourceCue.shearDegrees;
            // Line -1 - index gives the first sorted cue -1, the second -2 and so on, with line
            // type 1; every other field is copied unchanged.
            result.add(new x1.TextCue(text, textAlignment, multiRowAlignment, bitmap, -1 - index, 1, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees));
        }
        return result;
    }

    @Override // x0.InputContentInfo
    public Object getInputContentInfo() {
        return null;
    }

    @Override // o3.Subtitle
    public final int getEventTimeCount() {
        return ((long[]) this.output).length;
    }

    /**
     * Both branches only take focus from the stored search view and return true, so the submission
     * counts as handled and the list does not change here.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        switch (this.type) {
            case 5:
                ((SearchView) this.data).clearFocus();
                return true;
            default:
                ((SearchView) this.data).clearFocus();
                return true;
        }
    }

    /**
     * Lists each missing required value. With no backend name and no priority, the message is
     * "Missing required properties: backendName priority". The byte array in track is not checked.
     */
    public y5.TransportContext build() {
        String missing = ((String) this.data) == null ? " backendName" : "";
        if (((v5.Priority) this.output) == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new y5.TransportContext((String) this.data, (byte[]) this.track, (v5.Priority) this.output);
        }
        g9.Errors.throwIllegalState("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * A null name leaves data unchanged and is passed to the null-pointer helper.
     */
    public void setBackendName(String backendName) {
        if (backendName != null) {
            this.data = backendName;
            return;
        }
        l9.NullChecks.throwNullPointer("Null backendName");
    }

    /**
     * Search role: the activity goes to output, the search view to data and the list to track.
     */
    public MediaHolder(BaseActivity activity, SearchView searchView, RecyclerView recyclerView, int type) {
        this.type = type;
        this.output = activity;
        this.data = searchView;
        this.track = recyclerView;
    }

    /**
     * General form used for the other roles; each field is stored as given.
     */
    public MediaHolder(Object data, Object track, Object output, int type) {
        this.type = type;
        this.data = data;
        this.track = track;
        this.output = output;
    }

    /**
     * Sets only type and leaves all three fields null.
     */
    public MediaHolder(int type) {
        this.type = type;
    }

    /**
     * Extractor role: data holds a Format whose sample MIME type is the normalized argument, and
     * track and output stay null until init.
     */
    public MediaHolder(String mimeType) {
        this.type = 4;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeType = Uris.normalize(mimeType);
        this.data = new Format(formatBuilder);
    }

    public MediaHolder(NavigationView navigationView) {
        this.type = 10;
        int sdkInt = Build.VERSION.SDK_INT;
        // API 34 and up gets one delegate, API 33 another, and lower levels get none, so data may
        // be null.
        Object backCallbackDelegate = sdkInt >= 34 ? new z6.Api34BackCallbackDelegate() : sdkInt >= 33 ? new z6.Api33BackCallbackDelegate() : null;
        this.data = backCallbackDelegate;
        // The navigation view is stored in both track and output.
        this.track = navigationView;
        this.output = navigationView;
    }
}
