/*
 * A calculator screen that keeps the typed expression as text and edits it one key at a time.
 * onCreateView inflates the layout and binds the views, and after that every key press arrives in
 * onClickNum, which branches on the view id. The helper singleton makes number-level edits,
 * ArithmeticUtils evaluates the text on "=", and each press ends by redrawing the display from the
 * expression. The fields showingResult, canDelete and freshInput carry state from one press to the
 * next, mostly from "=" to the key after it.
 */
package com.midaria.calculatortools.ui.general;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calc.module.core.base.BaseFragment;
import calc.module.core.expression.helper.ExpressionHelper;
import calc.module.core.expression.helper.callback.ExpressionCallback;
import calc.module.core.util.ArithmeticUtils;
import calc.module.res.R;

public class GeneralFragment extends BaseFragment implements ExpressionCallback {

    private static final String TAG = "GeneralFragment";

    /**
     * Each view field is set by GeneralFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, and is set back to null by its unbind, so it holds a view only between
     * those two calls.
     */
    @BindView(2810)
    public RelativeLayout mRlScreen;
    @BindView(2926)
    public TextView mTvNum;
    @BindView(2692)
    public LinearLayout mLlKeyBoard;
    @BindView(2535)
    public TextView mBtnAC;
    @BindView(2532)
    public TextView mBtn7;
    @BindView(2529)
    public TextView mBtn4;
    @BindView(2526)
    public TextView mBtn1;
    @BindView(2540)
    public RelativeLayout mBtnDel;
    @BindView(2533)
    public TextView mBtn8;
    @BindView(2530)
    public TextView mBtn5;
    @BindView(2527)
    public TextView mBtn2;
    @BindView(2525)
    public TextView mBtn0;

    @BindView(2541)
    public TextView mBtnDivide;
    @BindView(2534)
    public TextView mBtn9;
    @BindView(2531)
    public TextView mBtn6;
    @BindView(2528)
    public TextView mBtn3;
    @BindView(2550)
    public TextView mBtnPoint;

    @BindView(2548)
    public TextView mBtnMultiply;
    @BindView(2554)
    public TextView mBtnSub;
    @BindView(2536)
    public TextView mBtnAdd;
    @BindView(2544)
    public TextView mBtnEqual;

    /**
     * A static singleton shared by every instance of this fragment; it keeps no per-screen state
     * here, because the expression buffer is always passed in.
     */
    private static ExpressionHelper calculator = ExpressionHelper.getInstance();

    /**
     * Holds "*" for multiply and "÷" for divide as typed; after "=" it also ends with "=result"
     * until the next key restores just the result.
     */
    private StringBuffer expression = new StringBuffer("");  // 表达式文本对象
    private StringBuffer displayText = new StringBuffer();   // 展示文本对象
    /**
     * Formatted text from ArithmeticUtils; it becomes the whole expression at the start of the key
     * press that follows a result.
     */
    private String lastResult = "0";    // 最近一次的计算结果

    /**
     * True only between "=" and the next key press, which sets it false again in its first step.
     */
    private boolean showingResult = false;   // 正在展示结果
    /**
     * Set false by "=". A DEL right after a result only sets it back to true and removes
     * nothing; any other key sets it back too.
     */
    private boolean canDelete = true;    // 满足删除条件

    // 为 false 时，下一次输入数字会先清空表达式
    private boolean freshInput = true;

    /**
     * Takes no arguments bundle; all state starts from the field initialisers.
     */
    public static GeneralFragment newInstance() {
        return new GeneralFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.general_fragment;
    }

    @Override
    public void initViews() {

    }

    /**
     * Inflates without attaching to the container, then binds; the key listeners are only set by
     * bind, so onClickNum cannot run before this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @OnClick({2525,
            2526,
            2527,
            2528,
            2529,
            2530,
            2531,
            2532,
            2533,
            2534,
            2550,
            2536,
            2554,
            2548,
            2541,
            2549,
            2544,
            2540,
            2535,})
    public void onClickNum(View view) { //数字、AC、DEL、运算符以及=键的点击事件
        // Each press goes through three stages: restore the last result if one is showing, apply
        // the key to expression, then redraw the display and the AC label.
        Log.e(TAG, expression.toString() + "长度：" + expression.length());
        if (showingResult) {  // 在输入表达式时是否需要更新计算结果
            // 删除之前所有的
            expression.delete(0, expression.length());
            // 再收集结果字符串
            expression.append(lastResult);
            showingResult = false;
            // DEL is the only key that leaves canDelete false here, so its branch below spends the
            // press on unlocking; after "7*6=42", one DEL leaves "42" shown and a second gives
            // "4".
            canDelete = view.getId() != R.id.btn_del;
        }
        int id = view.getId();
        // Clears the text and the after-result DEL lock. freshInput keeps its value.
        if (id == R.id.btn_AC) {
            canDelete = true;

            expression.delete(0, expression.length());
            expression = new StringBuffer("");
        } else if (id == R.id.btn_0) {
            // freshInput is false only after "=", so a digit replaces the restored result: "1+2=3"
            // then 5 gives "5", not "35".
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            // On an empty expression 0 adds nothing, and the display still shows "0". A current
            // number that is a lone 0 gets no second 0.
            if(expression.length()>0) {//确保有数字了，
                // Examples, when getLastNumber yields the current number: "10" gets a 0 and
                // becomes "100", "5+0" stays as it is, and "5+0." becomes "5+0.0"; an empty number
                // after a sign, as in "5+", gives "5+0".
                String number = calculator.getLastNumber(expression);
                if(number.length()==0||number.charAt(0)!='0'||
                        number.contains(getString(R.string.point))){
                    expression.append(0);
                }
            }
        } else if (id == R.id.btn_1) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            expression.append("1");
        } else if (id == R.id.btn_2) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            expression.append("2");
        } else if (id == R.id.btn_3) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            expression.append("3");
        } else if (id == R.id.btn_4) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            expression.append("4");
        } else if (id == R.id.btn_5) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            expression.append("5");
        } else if (id == R.id.btn_6) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            expression.append("6");
        } else if (id == R.id.btn_7) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            expression.append("7");
        } else if (id == R.id.btn_8) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            expression.append("8");
        } else if (id == R.id.btn_9) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput=true;//表示开始输入了
            }
            expression.append("9");
        } else if (id == R.id.btn_point) {
            if(!freshInput) {
                expression.delete(0, expression.length());
                freshInput = true;//表示开始输入了
            }
            // An empty buffer first gets "0", so a point starts a number as "0."; prepareForPoint
            // and canAddPoint then decide whether the point is added.
            if(expression.toString().length()==0){
                expression.append("0");
            }
            calculator.prepareForPoint(expression);
            if(calculator.canAddPoint(expression)) {
                expression.append(".");
            }
        } else if (id == R.id.btn_del) {
            // On an empty expression this branch removes nothing and only clears the lock if it is
            // set.
            if (!canDelete) {
                // 刚显示结果时，第一次删除只解除限制
                canDelete = true;
            } else if (expression.length() > 0) {
                // Removes one character of any kind, digit, point or sign alike.
                expression.deleteCharAt(expression.length() - 1);
            }
        } else if (id == R.id.btn_add) {//对表达式进行处理。
            // Setting freshInput true lets a digit typed after the sign extend the expression: "3"
            // then + then 5 gives "3+5".
            freshInput = true;
            // An empty expression gets a leading 0, so pressing + first gives "0+".
            if(expression.length()==0){
                expression.append("0");
            }
            if(expression.length()!=0) {
                calculator.finishNumber(expression);
            }
            // Each of the four operator branches runs the same steps and differs only in the
            // appended sign; divide appends "÷", not "/".
            calculator.prepareOperator(expression);
            expression.append("+");
        } else if (id == R.id.btn_subtract) {
            freshInput=true;
            if(expression.length()==0){
                expression.append("0");
            }
            if(expression.length()!=0) {
                calculator.finishNumber(expression);
            }
            calculator.prepareOperator(expression);
            expression.append("-");
        } else if (id == R.id.btn_multiply) {
            freshInput=true;
            if(expression.length()==0){
                expression.append("0");
            }
            if(expression.length()!=0) {
                calculator.finishNumber(expression);
            }
            calculator.prepareOperator(expression);
            expression.append("*");
        } else if (id == R.id.btn_divide) {
            freshInput=true;
            if(expression.length()==0){
                expression.append("0");
            }
            if(expression.length()!=0) {
                calculator.finishNumber(expression);
            }
            calculator.prepareOperator(expression);
            expression.append("÷");
        } else if (id == R.id.btn_percent) {
            // Percent leaves freshInput unchanged, so right after "=" it applies to the restored
            // result.
            if (expression.length() != 0) { //有值时才可以对百分数处理
                String lastPart = expression.substring(expression.length() - 1);//截取最后一位判断是不是 + - * / = 符号
                if (!(lastPart.equals(getString(R.string.add)) || //此时表达式最后一位是运算符时不处理
                        lastPart.equals(getString(R.string.subtract)) ||
                        lastPart.equals(getString(R.string.multiply)) ||
                        lastPart.equals(getString(R.string.divide)) ||
                        lastPart.equals(getString(R.string.equal)))) {
                    // Example: "1+50" with getLastNumber yielding "50" gives 0.5; record "0.5"
                    // contains a point but does not end in ".0", so the expression becomes
                    // "1+0.5".
                    double result = Double.parseDouble(calculator.getLastNumber(expression));
                    result = result / 100.0;
                    // String.valueOf on a double always contains a point or an exponent, e.g.
                    // 200/100 gives "2.0". The trailing ".0" test chooses between appending
                    // (int)result, i.e. 2, and the double itself, e.g. "1.0E10".
                    String record = String.valueOf(result);//保存一份处理后数字，判断对应是不是整数，如果是整数，则修改小数点后类型为int
                    calculator.removeLastNumber(expression); //删除掉处理过的数字
                    if(record.contains(getString(R.string.point))){//如果小数点百分数处理后只有一个0，说明小数点后全为0，是个整数。
                        if(record.endsWith(getString(R.string.point)+getString(R.string.zero))){
                            expression.append((int)result);
                        }else{
                            expression.append(result);
                        }
                    }else{
                        expression.append(result);
                    }
                }
            }
        } else if (id == R.id.btn_equal) {
            // prepareForEvaluation runs before the emptiness check, so the check sees the adjusted
            // text.
            calculator.prepareForEvaluation(expression);
            // "=" on an expression with no number left (empty, or a lone sign) changes nothing.
            if (expression.length()!=0) {
                // Example: "-5+2" becomes "0-5+2", so the text handed to ArithmeticUtils starts
                // with a number.
                if(expression.charAt(0)=='-'){ //如果表达式第一个参数为负号，那么转换为：0-XXX
                    expression.insert(0,"0");
                }
                Log.e(TAG,"长度是"+expression.length());
                lastResult = ArithmeticUtils.formatResult(ArithmeticUtils.calculate(expression));
                Log.e(TAG,"运算结果："+lastResult);
                // The whole equation stays on screen, e.g. "7*6=42" shown with an x in place of
                // "*"; the next key cuts it back to lastResult.
                expression.append("="+lastResult);
                showingResult = true;

                // 删除限制
                canDelete = false;
                // A following digit or point then discards the result, while an operator key keeps
                // it as the left operand.
                freshInput = false;
            }
        }
        // The clear key reads "C" while anything is typed and "AC" when the expression is empty.
        if (expression.length() > 0) {
            mBtnAC.setText("C");
        }
        if (expression.equals(getString(R.string.none))||expression.length()==0) {
            mBtnAC.setText("AC");
            mTvNum.setText("0");
        } else {
            // The displayed text is what replaceAll returns for expression with "*" and "x";
            // division needs no swap since "÷" is stored as typed.
            displayText = calculator.replaceAll(expression, "*", "x");
            mTvNum.setText(displayText);
        }
    }
}
