/*
 * Each run of this TimerTask lowers the static ListenTimer.timerMinutes by one. At zero or below
 * it calls cancel on service.listenTask and tells the callback to stop. Otherwise it posts an
 * "updatetimer" event so the remaining time on screen refreshes.
 */
package com.belderix.iydreader.ListenBook;

import com.belderix.iydcore.event.reader.ListenBookEvent;
import com.belderix.iydreader.listen.ListenTimer;

import java.util.TimerTask;

/**
 * 定时任务
 */
class CountdownTask extends TimerTask {
    final ListenBookService service;

    CountdownTask(ListenBookService listenBookService) {
        this.service = listenBookService;
    }

    @Override
    public void run() {
        ListenTimer.timerMinutes -= 1;
        service.println("ListenBookUtil.timer =" + ListenTimer.timerMinutes);
        if (ListenTimer.timerMinutes <= 0) {
            service.println("定时结束");
            service.listenTask.cancel();
            //结束定时器
            if (service.callback != null) {
                service.callback.onStop();
            }
        } else {
            //发布事件刷新时间显示
            service.mEvent.post(new ListenBookEvent("updatetimer"));
        }
    }
}
