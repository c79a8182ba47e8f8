/*
 * Shows the form parameters of a Retrofit call's underlying OkHttp request and a pretty-printed
 * response body, and lets the user close the dialog or share both texts through a send chooser.
 * onCreate inflates the layout and looks up the two text views. showDetails calls show() before
 * touching those views, and onClick reads whatever text they hold at that moment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;

public final class DebugDialog extends SkinAwareDialog2 implements View.OnClickListener
{
	public final Context context;

	public TTFTextView responseView;
	public TTFTextView paramsView;

	public DebugDialog(Context context)
	{
		super(context, R.style.dialog);
		this.context = context;
	}

	public final void showDetails(Response<String> apiResp)
	{
		// Dialog.show() runs onCreate on the first call, which assigns paramsView and
		// responseView; without it the null check below would return before anything is displayed.
		this.show();

		if (paramsView == null || responseView == null)
		{
			return;
		}

		int statusCode = apiResp.code();

		Request request = apiResp.raw().request();

		StringBuilder sb = new StringBuilder();
		RequestBody formBody = request.body();
		// Only url-encoded form bodies are listed, one "name = value" line per field; a form with
		// a=1 and b=2 gives "a = 1\nb = 2\n", while any other body leaves the params text empty.
		if (formBody instanceof FormBody)
		{
			FormBody xForm = (FormBody) formBody;
			for (int i = 0; i < xForm.size(); i++)
			{
				sb.append(xForm.name(i));
				sb.append(" = ");
				sb.append(xForm.value(i));
				sb.append("\n");
			}
		}

		if (paramsView != null && responseView != null)
		{
			paramsView.setText("=== params ===\n" + sb.toString());
		}

		String body = sb.toString();
		// Requests whose params contain that exact action line get a blank response area and skip
		// decoding entirely.
		if (body.contains("action = userbaseencode"))
		{
			if (responseView != null)
			{
				responseView.setText("");
			}
			return;
		}

		if (statusCode == 200)
		{
			String jsonStr = apiResp.body();
			int n = 0;
			// decode unicode escape sequences
			String u = "(\\\\u(\\p{XDigit}{2,4}))";
			Matcher m = Pattern.compile(u).matcher(jsonStr);
			while (m.find())
			{
				char c = (char) Integer.parseInt(m.group(n + 2), 16);
				jsonStr = jsonStr.replace(m.group(n + 1), c + "");
			}
			// pretty-print the JSON, n being the current indentation level
			StringBuffer json = new StringBuffer();
			// The starting value only has to differ from '[' so that a ']' is never mistaken for
			// the end of an empty array.
			char last = 0x0B;
			for (int i = 0; i < jsonStr.length(); i++)
			{
				char current = jsonStr.charAt(i);
				if (current == '{')
				{
					++n;
					json.append(current + "\n");
					json.append(TextUtil.indent(n));
				}
				else if (current == '}')
				{
					--n;
					json.append("\n");
					json.append(TextUtil.indent(n));
					json.append(current);
				}
				else if (current == ',')
				{
					json.append(current + "\n");
					json.append(TextUtil.indent(n));
				}
				else if (current == ':')
				{
					json.append(current + " ");
				}
				else if (current == '[')
				{
					++n;
					// An empty array stays on one line as "[]": the '[' gets no newline, and when
					// ']' arrives last is '[' (91), so it gets none either, while n still goes up
					// and back down.
					if (jsonStr.charAt(i + 1) == ']')
					{
						json.append(current);
					}
					else
					{
						json.append(current + "\n");
						json.append(TextUtil.indent(n));
					}
				}
				else if (current == ']')
				{
					--n;
					if (last == 91)
					{
						json.append(current);
					}
					else
					{
						json.append("\n" + TextUtil.indent(n) + current);
					}
				}
				else
				{
					json.append(current);
				}

				last = current;
			}
			jsonStr = json.toString();
			responseView.setText("=== response ===\n" + jsonStr);
		}
		else
		{
			// Non-200 responses show only the numeric status code, not the body.
			responseView.setText("=== response ===\n" + statusCode);
		}
	}

	@Override
	public final void onClick(View paramView)
	{
		int i = paramView.getId();
		if (i == R.id.btnClose)
		{
			this.dismiss();
		}
		else if (i == R.id.btnSend)
		{
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			// The shared text is the params text, a newline, then the response text, exactly as
			// currently displayed.
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					paramsView.getText().toString() + "\n" + responseView.getText().toString());
			Intent shareIntent = Intent.createChooser(sendIntent, "MidaLix");
			context.startActivity(shareIntent);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debug_dialog);
		setWrapHeightWindow();
		setCanceledOnTouchOutside(true);

		TTFTextView urlText = (TTFTextView) findViewById(R.id.urlText);
		paramsView = (TTFTextView) findViewById(R.id.paramsText);
		responseView = (TTFTextView) findViewById(R.id.responseText);

		findViewById(R.id.btnClose).setOnClickListener(this);
		findViewById(R.id.btnSend).setOnClickListener(this);
	}

}
