/*
 * Drains the probe task queue in order, then clears the owner's thread field so the next enqueue
 * starts a new worker.
 */
package com.talletia.traffic.net;

class TaskQueueRunner implements Runnable {

	final ProbeStatistics owner;

	TaskQueueRunner(ProbeStatistics owner) {
		this.owner = owner;

	}

	@Override
	public void run() {

		while (!owner.taskQueue.isEmpty()) {
			Runnable task = null;

			synchronized (owner.taskQueue) {
				task = owner.taskQueue.poll();

			}

			task.run();
		}

		owner.thread = null;

	}

}
