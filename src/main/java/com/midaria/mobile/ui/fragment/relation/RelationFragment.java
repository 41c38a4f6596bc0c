package com.midaria.mobile.ui.fragment.relation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midaria.mobile.R;
import com.midaria.mobile.app.AppActivity;
import com.midaria.mobile.app.AppFragment;
import com.midaria.mobile.widget.SingleLineZoomTextView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Kinship calculator: the relation keys build a chain from me ("父的母" = my father's mother), "="
 * names that person; with 互查 on it names what that person calls me instead.
 */
public class RelationFragment extends AppFragment<AppActivity>
        implements RelationCallbacks.RelationSelectListener, RelationCallbacks.RelationEqualListener {

    /** Keys whose person is male; the others (妻 母 姐 妹 女) are female. */
    private static final String MALE_KEYS = "夫父兄弟子";
    private static final int MAX_STEPS = 6;

    /** Chain of keys from me to the person → what I call that person. */
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        String[] pairs = {
                "夫", "老公", "妻", "老婆", "父", "爸爸", "母", "妈妈", "兄", "哥哥", "弟", "弟弟",
                "姐", "姐姐", "妹", "妹妹", "子", "儿子", "女", "女儿",
                "父父", "爷爷", "父母", "奶奶", "母父", "外公", "母母", "外婆",
                "父兄", "伯父", "父弟", "叔叔", "父姐", "姑妈", "父妹", "姑妈",
                "母兄", "舅舅", "母弟", "舅舅", "母姐", "姨妈", "母妹", "姨妈",
                "父妻", "妈妈", "母夫", "爸爸",
                "兄妻", "嫂子", "弟妻", "弟媳", "姐夫", "姐夫", "妹夫", "妹夫",
                "子妻", "儿媳", "女夫", "女婿",
                "子子", "孙子", "子女", "孙女", "女子", "外孙", "女女", "外孙女",
                "夫父", "公公", "夫母", "婆婆", "妻父", "岳父", "妻母", "岳母",
                "夫兄", "大伯子", "夫弟", "小叔子", "夫姐", "大姑子", "夫妹", "小姑子",
                "妻兄", "大舅子", "妻弟", "小舅子", "妻姐", "大姨子", "妻妹", "小姨子",
                "兄子", "侄子", "兄女", "侄女", "弟子", "侄子", "弟女", "侄女",
                "姐子", "外甥", "姐女", "外甥女", "妹子", "外甥", "妹女", "外甥女",
                "父兄妻", "伯母", "父弟妻", "婶婶", "父姐夫", "姑父", "父妹夫", "姑父",
                "母兄妻", "舅妈", "母弟妻", "舅妈", "母姐夫", "姨父", "母妹夫", "姨父",
                "父父父", "曾祖父", "父父母", "曾祖母", "母母母", "外曾祖母", "母母父", "外曾祖父",
                "子子子", "曾孙", "子子女", "曾孙女", "子女子", "曾外孙", "子女女", "曾外孙女",
                "女子子", "外曾孙", "女子女", "外曾孙女", "女女子", "外曾外孙", "女女女", "外曾外孙女",
        };
        for (int i = 0; i < pairs.length; i += 2) {
            NAMES.put(pairs[i], pairs[i + 1]);
        }
    }

    public RelativeLayout mRlScreen;
    public SingleLineZoomTextView mTvCall;
    public TextView mTvRelation;
    public LinearLayout mLlKeyBoard;
    public TextView mTvHusband;
    public TextView mTvWife;
    public RelativeLayout mRlDel;
    public TextView mTvAC;
    public TextView mTvFather;
    public TextView mTvMother;
    public TextView mTvBro1;
    public TextView mTvBro2;
    public TextView mTvSister1;
    public TextView mTvSister2;
    public TextView mTvSon;
    public TextView mTvDaughter;
    public TextView mTvEachOther;
    public TextView mTvEqual;

    private Unbinder unbinder;
    private final StringBuilder chain = new StringBuilder();
    /** 互查: name what the person calls me. */
    private boolean eachOther;
    private boolean showingCall;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relation;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, getView());
        // The binding wires no handler to 互查.
        mTvEachOther.setOnClickListener(v -> {
            eachOther = !eachOther;
            mTvEachOther.setSelected(eachOther);
            if (showingCall) {
                onClickEqual();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onClickRelation(View view) {
        int id = view.getId();
        if (id == R.id.btn_AC) {
            chain.setLength(0);
        } else if (id == R.id.btn_del) {
            if (chain.length() > 0) {
                chain.deleteCharAt(chain.length() - 1);
            }
        } else if (chain.length() < MAX_STEPS) {
            chain.append(keyOf(id));
        }
        showingCall = false;
        mTvCall.setText("");
        mTvRelation.setText(chainText());
    }

    public void onClickEqual() {
        if (chain.length() == 0) {
            return;
        }
        String call = eachOther ? reverseCall(chain.toString()) : NAMES.get(chain.toString());
        mTvCall.setText(call != null ? call : getString(R.string.relation_unknown));
        showingCall = true;
    }

    private static char keyOf(int id) {
        if (id == R.id.btn_husband) return '夫';
        if (id == R.id.btn_wife) return '妻';
        if (id == R.id.btn_fathter) return '父';
        if (id == R.id.btn_mother) return '母';
        if (id == R.id.btn_bro1) return '兄';
        if (id == R.id.btn_bro2) return '弟';
        if (id == R.id.btn_sister1) return '姐';
        if (id == R.id.btn_sister2) return '妹';
        if (id == R.id.btn_son) return '子';
        return '女';
    }

    /** "父的母" for the chain "父母". */
    private String chainText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < chain.length(); i++) {
            if (i > 0) {
                text.append('的');
            }
            text.append(chain.charAt(i));
        }
        return text.toString();
    }

    /**
     * What the last person of the chain calls me: the chain walked back, each step turned round
     * by the sex of the person it starts from. My own sex shows only after 夫/妻, else both answers
     * are given ("孙子/孙女").
     */
    static String reverseCall(String keys) {
        boolean[] sexes = keys.charAt(0) == '夫' ? new boolean[]{false}
                : keys.charAt(0) == '妻' ? new boolean[]{true} : new boolean[]{true, false};
        Set<String> calls = new LinkedHashSet<>();
        for (boolean meMale : sexes) {
            StringBuilder back = new StringBuilder();
            for (int i = keys.length() - 1; i >= 0; i--) {
                boolean fromMale = i == 0 ? meMale : MALE_KEYS.indexOf(keys.charAt(i - 1)) >= 0;
                back.append(inverse(keys.charAt(i), fromMale));
            }
            String call = NAMES.get(back.toString());
            if (call != null) {
                calls.add(call);
            }
        }
        return calls.isEmpty() ? null : String.join("/", calls);
    }

    /** If B is A's {@code key}, what A is to B. */
    private static char inverse(char key, boolean aMale) {
        switch (key) {
            case '父':
            case '母':
                return aMale ? '子' : '女';
            case '子':
            case '女':
                return aMale ? '父' : '母';
            case '兄':
            case '姐':
                return aMale ? '弟' : '妹';
            case '弟':
            case '妹':
                return aMale ? '兄' : '姐';
            case '夫':
                return '妻';
            default:
                return '夫';
        }
    }
}
