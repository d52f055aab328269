/*
 * Queues RecommendCard tasks on one shared worker thread, so cards run one at a time in the order
 * they were added.
 */
package com.zenlanor.cma.clauncher.card;

import com.zenlanor.cma.recommend.RecommendCard;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs recommend cards, one after another, on a background thread.
 */
public final class CardManager {
	private static ExecutorService executor;

	public static synchronized void init() {
		// Repeat calls keep the first executor.
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
	}

	public static void addCard(RecommendCard card) {
		// Needs init first: executor stays null until then, and this call would throw a
		// NullPointerException.
		executor.execute(card);
	}
}
