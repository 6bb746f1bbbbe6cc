package androidx.activity;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.WindowInsets;

import androidx.fragment.app.d0_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.e0_2;
import com.google.common.util.concurrent.q0_2;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Cj;
import com.inmobi.media.D1;
import com.inmobi.media.Fc;
import com.inmobi.media.J2;
import com.inmobi.media.N5;
import com.inmobi.media.Tj;
import com.vungle.ads.internal.load.c_2$b;
import com.vungle.ads.internal.load.e_2$a;

import adevents.AdEvent;

import adloading.LoadResult;

import analytics.AnalyticsCollector;
import analytics.EventTime;
import analytics.SimpleEvent;

import audio.AudioRenderer;
import audio.DispatchTask;
import audio.EventDispatcher;
import audio.TrackConfig;

import batches.Batch;

import callbacks.Action;
import callbacks.ValueCallback;

import consumers.ResultConsumer;

import executors.SerialExecutor;

import extractor.SeekMap;
import extractor.UnseekableMap;

import fonts.FontCallback;

import handlers.UpdateHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import listeners.ListenerEvent;

import media.Metadata;
import media.Period;
import media.Timeline;

import player.ComponentListener;
import player.CompositeTimeline;
import player.Counters;
import player.MetadataEvent;
import player.PlaybackState;
import player.PlayerImpl;
import player.SourceHolder;
import player.StateUpdate;

import prefs.FlagStore;

import priorities.Priority;

import renderers.RendererHolder;

import reporting.Reporter;

import schedulers.SchedulerConfig;

import sinks.BatchSink;

import source.PeriodId;
import source.ProgressivePeriod;

import tasks.IntentHandler;
import tasks.ResultProducer;

import transport.TransportRuntime;
import transport.TransportTarget;

import updates.Update;

import uploads.Uploader;

import util.Checks;
import util.Platform;

import values.FutureValue;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on a target with one argument.
 */
public final class o_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The runtime types of target and argument must match those cast for the chosen kind, or run
     * throws ClassCastException.
     */
    public o_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean flag = false;
        // Stays at this unset sentinel unless case 10 computes a discontinuity position; flag
        // likewise stays false unless case 10 or 19 sets it.
        long positionUs = -9223372036854775807L;
        switch (this.kind) {
            case 0:
                d0_2 host = (d0_2) this.target;
                b0_2 entry = (b0_2) this.argument;
                // read only for its class initialization
                int initValue = p_2.s;
                host.a.a(new h_2(entry, host));
                return;
            case 1:
                e0_2 future = (e0_2) this.target;
                ListenableFuture input = (ListenableFuture) this.argument;
                try {
                    if (input.isCancelled()) {
                        // Cleared before cancel so that the cancellation does not act on the input
                        // again.
                        future.e = null;
                        future.cancel(false);
                    } else {
                        try {
                            q0_2.b(input);
                        } catch (ExecutionException e) {
                            // Reports the underlying cause rather than the ExecutionException
                            // wrapper.
                            future.i(e.getCause());
                        } catch (Throwable th) {
                            future.i(th);
                        }
                    }
                    return;
                } finally {
                    // Runs on every path, including cancellation and failure, after the outcome
                    // has been recorded.
                    future.h(null);
                }
            case 2:
                ((e0_2) this.target).h((FutureValue) this.argument);
                return;
            case 3:
                com.vungle.ads.internal.r_2.a((com.vungle.ads.z_2) this.target, (AdEvent) this.argument);
                return;
            case 4:
                c_2$b.b((com.vungle.ads.internal.load.c_2) this.target, (LoadResult) this.argument);
                return;
            case 5:
                e_2$a.a((com.vungle.ads.internal.load.e_2) this.target, (Throwable) this.argument);
                return;
            case 6:
                com.vungle.ads.internal.platform.a_2.a((com.vungle.ads.internal.platform.a_2) this.target, (ResultConsumer) this.argument);
                return;
            case 7:
                com.vungle.ads.internal.util.k_2.a((String) this.target, (ValueCallback) this.argument);
                return;
            case 8:
                ((IntentHandler) this.target).handleIntent((Intent) this.argument);
                return;
            case 9:
                ResultProducer producer = (ResultProducer) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                try {
                    taskCompletionSource.setResult(producer.produce());
                    return;
                } catch (Exception ex) {
                    taskCompletionSource.setException(ex);
                    return;
                }
            case 10:
                PlayerImpl playerImpl = (PlayerImpl) this.target;
                StateUpdate stateUpdate = (StateUpdate) this.argument;
                // The reason is recorded on every update, but the state is applied only once the
                // pending count falls to exactly zero, so earlier partial updates are skipped.
                int remaining = playerImpl.pendingOperationCount -= stateUpdate.operationCount;
                if (stateUpdate.hasReason) {
                    playerImpl.pendingReason = stateUpdate.reason;
                    playerImpl.hasPendingReason = true;
                }
                if (remaining == 0) {
                    Timeline timeline = ((PlaybackState) stateUpdate.state).timeline;
                    // When the timeline turns from non-empty to empty, the masked index and
                    // position are reset because they no longer refer to any period.
                    if (!playerImpl.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        playerImpl.maskingIndex = -1;
                        playerImpl.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        CompositeTimeline compositeTimeline = (CompositeTimeline) timeline;
                        List asList = Arrays.asList(compositeTimeline.timelines);
                        // Each source holder takes the child timeline at the same index, so both
                        // lists must be the same length.
                        Checks.checkState(asList.size() == playerImpl.sourceHolders.size());
                        for (int i3 = 0; i3 < asList.size(); i3++) {
                            ((SourceHolder) playerImpl.sourceHolders.get(i3)).timeline = (Timeline) asList.get(i3);
                        }
                    }
                    if (playerImpl.hasPendingReason) {
                        // A discontinuity is reported when the period changes or the new start
                        // position differs from the current position.
                        flag = (((PlaybackState) stateUpdate.state).periodId.equals(playerImpl.playbackState.periodId) && ((PlaybackState) stateUpdate.state).startPositionUs == playerImpl.playbackState.positionUs) ? false : true;
                        if (flag) {
                            if (!timeline.isEmpty() && !((PlaybackState) stateUpdate.state).periodId.isAd()) {
                                PlaybackState state = (PlaybackState) stateUpdate.state;
                                PeriodId periodId = state.periodId;
                                long startUs = state.startPositionUs;
                                Object uid = periodId.uid;
                                Period period = playerImpl.period;
                                timeline.getPeriodByUid(uid, period);
                                // Converts a period-relative start to a window position, e.g.
                                // offsetUs 1000000 plus startUs 500000 gives 1500000.
                                positionUs = period.offsetUs + startUs;
                            } else {
                                // Ads and empty timelines use the start position as it is, without
                                // a period offset.
                                positionUs = ((PlaybackState) stateUpdate.state).startPositionUs;
                            }
                        }
                    }
                    // Cleared before applying the state so that a reason is never reused by the
                    // next update.
                    playerImpl.hasPendingReason = false;
                    playerImpl.updatePlaybackState((PlaybackState) stateUpdate.state, 1, flag, playerImpl.pendingReason, positionUs, -1);
                    return;
                }
                return;
            case 11:
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int schedulerValue = JobInfoSchedulerService.a;
                // Passing false tells the system that this job does not need to be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            case 12:
                ((FlagStore) this.target).setFlag((String) this.argument, Boolean.FALSE);
                return;
            case 13:
                ((UpdateHandler) this.target).onUpdate((Update) this.argument);
                return;
            case 14:
                EventDispatcher dispatcher = (EventDispatcher) this.target;
                // takes the counters' lock only as a memory barrier
                synchronized ((Counters) this.argument) {
                }
                ComponentListener listener = dispatcher.listener;
                int sdkInt = Platform.sdkInt;
                AnalyticsCollector collector = listener.player.analyticsCollector;
                collector.sendEvent(collector.eventTimeFor((PeriodId) collector.periodQueue.readingPeriod), 1013, new SimpleEvent(1));
                return;
            case 15:
                RendererHolder holder = (RendererHolder) this.target;
                TrackConfig trackConfig = (TrackConfig) this.argument;
                EventDispatcher rendererDispatcher = ((AudioRenderer) holder.renderer).eventDispatcher;
                Handler handler = rendererDispatcher.handler;
                // With no handler, the track configuration event is dropped.
                if (handler != null) {
                    handler.post(new DispatchTask(rendererDispatcher, trackConfig, 2));
                    return;
                }
                return;
            case 16:
                Batch batch = (Batch) this.target;
                ((BatchSink) batch.sink).accept((String) batch.name, (List) this.argument);
                return;
            case 17:
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Runnable runnable = (Runnable) this.argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    // Runs even if the task throws, so the serial queue keeps draining.
                    serialExecutor.scheduleNext();
                }
            case 18:
                ((FontCallback) this.target).onTypefaceRetrieved((Typeface) this.argument);
                return;
            case 19:
                ProgressivePeriod progressivePeriod = (ProgressivePeriod) this.target;
                SeekMap seekMap = (SeekMap) this.argument;
                // When a header is present, the extractor's seek map is replaced with an
                // unseekable one, but the duration below still comes from the extractor's map.
                progressivePeriod.seekMap = progressivePeriod.header == null ? seekMap : new UnseekableMap(-9223372036854775807L);
                progressivePeriod.durationUs = seekMap.getDurationUs();
                // Treated as live only when the stream length is unknown and the duration is
                // unset.
                if (!progressivePeriod.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                    flag = true;
                }
                progressivePeriod.live = flag;
                progressivePeriod.dataType = flag ? 7 : 1;
                // A period that is already prepared only reports refreshed source information;
                // otherwise this completes preparation.
                if (progressivePeriod.prepared) {
                    progressivePeriod.listener.onSourceInfoRefreshed(progressivePeriod.durationUs, seekMap.isSeekable(), progressivePeriod.live);
                    return;
                } else {
                    progressivePeriod.finishPrepare();
                    return;
                }
            case 20:
                Uploader uploader = (Uploader) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                try {
                    SchedulerConfig schedulerConfig = uploader.schedulerConfig;
                    Priority priority = Priority.HIGHEST;
                    // Uploads with the configured target raised to the highest priority.
                    TransportTarget highPriorityTarget = ((TransportTarget) schedulerConfig.transportTarget).withPriority(priority);
                    TransportRuntime.getInstance().uploader.upload(highPriorityTarget, 1);
                } catch (Exception ignored) {
                }
                countDownLatch.countDown();
                return;
            case 21:
                EventDispatcher metadataDispatcher = (EventDispatcher) this.target;
                Metadata metadata = (Metadata) this.argument;
                ComponentListener metadataListener = metadataDispatcher.listener;
                int sdkInt2 = Platform.sdkInt;
                PlayerImpl owner = metadataListener.player;
                // Stored before listeners are notified so that they read the new metadata.
                owner.metadata = metadata;
                owner.listeners.send(25, new MetadataEvent(metadata));
                return;
            case 22:
                EventDispatcher countersDispatcher = (EventDispatcher) this.target;
                Counters counters = (Counters) this.argument;
                // takes the counters' lock only as a memory barrier
                synchronized (counters) {
                }
                ComponentListener countersListener = countersDispatcher.listener;
                int sdkInt3 = Platform.sdkInt;
                AnalyticsCollector countersCollector = countersListener.player.analyticsCollector;
                EventTime eventTime = countersCollector.eventTimeFor((PeriodId) countersCollector.periodQueue.readingPeriod);
                countersCollector.sendEvent(eventTime, 1020, new ListenerEvent(eventTime, counters, 19));
                return;
            case 23:
                InMobiBanner.a((InMobiBanner) this.target, (Action) this.argument);
                return;
            case 24:
                Reporter.report((Reporter) this.target, (HashMap) this.argument);
                return;
            case 25:
                Cj.a((Tj) this.target, (Bitmap) this.argument);
                return;
            case 26:
                D1.a((Context) this.target, (D1) this.argument);
                return;
            case 27:
                Fc.a((J2) this.target, (Fc) this.argument);
                return;
            case 28:
                N5.a((Integer) this.target, (Context) this.argument);
                return;
            // Every kind outside 0 to 28 lands here.
            default:
                N5.b((WindowInsets) this.target, (Context) this.argument);
                return;
        }
    }

    /**
     * The marker is ignored; this constructor always builds a kind 1 task.
     */
    public o_2(e0_2 future, ListenableFuture input, int marker) {
        this.kind = 1;
        this.target = future;
        this.argument = input;
    }
}
