/*
 * Closes the agenda screen by finishing the WordAgendaActivity it was built with when its view is
 * clicked.
 */
package com.velvora.word;

import android.view.View;

final class AgendaCloseClickListener implements View.OnClickListener {

    final WordAgendaActivity activity;

    AgendaCloseClickListener(WordAgendaActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
