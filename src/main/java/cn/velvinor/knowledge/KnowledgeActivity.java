package cn.velvinor.knowledge;

import android.os.Bundle;
import android.view.ViewGroup;

import com.belderix.iydcore.event.f.ToKnowledgeEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iyduser.R;

/**
 * The knowledge screen: its container is filled with the KnowledgeView by ToKnowledgeAction.
 */
public class KnowledgeActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_layout);
        ViewGroup container = (ViewGroup) findViewById(R.id.knowledge_container);
        mEvent.post(new ToKnowledgeEvent(container));
    }
}
