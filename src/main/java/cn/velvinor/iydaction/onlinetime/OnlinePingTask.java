package cn.velvinor.iydaction.onlinetime;

/**
 * One ping of the online-time service; each ping schedules the next.
 */
class OnlinePingTask implements Runnable {

    final OnlineTimeService service;

    OnlinePingTask(OnlineTimeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.ping();
    }
}
