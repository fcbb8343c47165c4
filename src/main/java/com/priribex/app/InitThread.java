package com.priribex.app;

/**
 * MyPushService's worker: asks the server for new push messages while the service runs.
 */
class InitThread extends Thread {
	/** The pause between two requests (a guess: the first commit does not give it). */
	private static final long INTERVAL = 10 * 60 * 1000L;

	final MyPushService service;

	InitThread(MyPushService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (service.running) {
			service.requestCmd();
			try {
				sleep(INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
