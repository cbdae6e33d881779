/*
 * Process-wide singleton that relays direct-ad events and subscriptions to the
 * DirectCommunicationService from TapsellInjector. Each notify method posts to a main-looper
 * Handler, so service callbacks run on the main thread in posting order. The set and subscribe
 * methods call through on the caller's thread. Every call does nothing when the injector gives no
 * service. When the service needs caching, notifyDirectAdAvailable adds the ad to DirectAdCache,
 * while notifyAdShowFinished and notifyDirectAdExpiring remove it, always before the service hears
 * the event.
 */
package ir.tapsell.sdk.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.DirectAdCache;
import ir.tapsell.sdk.DirectCommunicationService;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellInjector;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.logger.DebugLogger;
import ir.tapsell.sdk.logger.ErrorLogger;

import java.util.concurrent.Semaphore;

public final class DirectAdDispatcher {
	
	private static final Semaphore instanceLock = new Semaphore(1);
	private static DirectAdDispatcher instance;
	
	/**
	 * The one-permit semaphore serializes creation; the second null check inside it stops two
	 * threads that both passed the first check from building two instances.
	 */
	public static DirectAdDispatcher getInstance() {
		if (instance == null) {
			try {
				instanceLock.acquire();
			} catch (Throwable e) {
				ErrorLogger.logException(e);
			}
			if (instance == null) {
				instance = new DirectAdDispatcher();
			}
			instanceLock.release();
		}
		return instance;
	}

	private final DirectCommunicationService communicationService;
	private final Handler handler;

	private DirectAdDispatcher() {
		communicationService = new TapsellInjector().getDirectCommunicationService();
		// Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
		// them.
		handler = new Handler(Looper.getMainLooper());
	}
	
	public void notifyDirectAdClosed(Context context, final TapsellAd ad) {
		handler.post(new Runnable() {
			
			public void run() {
				// The closed event is keyed by the ad's id.
				if (communicationService != null)
					communicationService.onDirectAdClosed(ad.getId(), ad);
				
			}
		});
	}
	
	public void notifyAdShowFinished(Context context, 
			final TapsellAd ad, final boolean wasSuccessful) {
		DebugLogger.log("notifyOnAdShowFinished");
		handler.post(new Runnable() {
			
			public void run() {
				if (communicationService != null) {
					if (communicationService.needsDirectAdCaching()) {
						DirectAdCache.removeAd(ad);
					}
					// Show-finished events are keyed by the ad's own zone id.
					communicationService.onDirectAdShowFinished(ad.getZoneId(), ad, wasSuccessful);
				}
			}
		});
	}
	
	public void notifyDirectAdOpened(final TapsellAd ad) {
		handler.post(new Runnable() {
			
			public void run() {
				if (communicationService != null)
					communicationService.onDirectAdOpened(ad.getId(), ad);
			}
		});
	}

	/**
	 * Runs synchronously, unlike the notify methods.
	 */
	public void setRewardListener(TapsellRewardListener rewardListener) {
		if(communicationService != null) {
			communicationService.setDirectAdRewardCallback(rewardListener);
		}
	}

	public void removeZoneListener(final String zoneId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (communicationService != null)
					communicationService.removeZoneListenerAfterDirectAdShowingWasCalled(zoneId);
			}
		});
	}

	public void notifyDirectAdAvailable(final String zoneId, final TapsellAd ad) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (communicationService != null) {
					if (communicationService.needsDirectAdCaching()) {
						DirectAdCache.cacheAd(ad);
					}
					communicationService.onDirectAdAvailable(zoneId, ad);
				}
			}
		});
	}

	public void subscribeRequestCallbacks(String zoneId, TapsellAdRequestListener requestListener) {
		if(communicationService != null) {
			communicationService.subscribeDirectAdRequestCallbacks(zoneId, requestListener);
		}
	}

	public void subscribeShowCallbacks(String zoneId, TapsellAdShowListener adShowListener) {
		if(communicationService != null) {
			communicationService.subscribeDirectAdShowCallbacks(zoneId, adShowListener);
		}
	}

	public void notifyError(final String errorCode, final String errorMessage) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (communicationService != null)
					communicationService.onDirectError(errorCode, errorMessage);
			}
		});
	}

	public void notifyNoAdAvailable(final String zoneId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (communicationService != null)
					communicationService.onDirectNoAdAvailable(zoneId);
			}
		});
	}

	public void notifyDirectAdExpiring(final String zoneId, final TapsellAd ad) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (communicationService != null) {
					if (communicationService.needsDirectAdCaching()) {
						DirectAdCache.removeAd(ad);
					}
					// The cache entry is dropped before the service is told the ad is expiring.
					communicationService.onDirectAdExpiring(ad.getZoneId(), ad);
				}
			}
		});
	}

	public void notifyNoNetwork(final String zoneId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (communicationService != null)
					communicationService.onDirectNoNetwork(zoneId);
			}
		});
	}
}
