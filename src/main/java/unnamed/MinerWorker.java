/*
 * Serializable record of one mining worker's data: hashrates with their display units, stale and
 * delay rates, status, location, IP, tag, tag id, sort keys, events and daily online time. Apart
 * from plain getters and setters, it holds the two UI flags isChecked and swiped, which are
 * serialized along with the rest. Online time is kept as raw JSON text and is parsed again on each
 * call to getOnlineTimeByTag.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MinerWorker implements Serializable {
    /**
     * UI selection state stored with the data; it is not transient, so it is serialized too.
     */
    private boolean isChecked;
	private double hashrate;
	/**
	 * last_share is a double while last_share2 holds a long; the two are set separately and
	 * neither is derived from the other here.
	 */
	private double last_share;
	private double stalerate;
	private double delayrate;
	/**
	 * Serializing the whole object needs this list and its MinerEvent elements to be serializable
	 * as well.
	 */
	private List<MinerEvent> minerEvents;
	private String worker_name;
	private String location;
	private int status;
	private String ip;
	private double hashrate_last_day;
	private String tag;

    private int miner_event_count;	//事件数量
    private double realHashrate24h;    //24小时真实算力
    private double realHashrate15m;    //15分钟真实算力
    private String  hashrateUnit; //显示算力的单位
    private String  localHashRate; //显示本地算力
    private String  localHashRateUnit; //显示本地算力的单位
    private long created_at; //矿工创建时间
    private String sort_key; //排序关键字
    private String sort_key_2; //排序关键字
    private long tag_id;       //服务器分组的id
    private String hashrate_last_day_unit;      //昨天hash单位


    public String getHashrate_last_day_unit() {
        return hashrate_last_day_unit;
    }

    public void setHashrate_last_day_unit(String hashrate_last_day_unit) {
        this.hashrate_last_day_unit = hashrate_last_day_unit;
    }

    private boolean delayrate_display;  //是否展示delay_rate

    public boolean isDelayrate_display() {
        return delayrate_display;
    }

    public void setDelayrate_display(boolean delayrate_display) {
        this.delayrate_display = delayrate_display;
    }

    public String getTag() {
        return tag;
    }

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Another view-state flag, kept and serialized like isChecked.
     */
    private boolean swiped;         //是否被左滑

    public boolean isSwiped() {
        return swiped;
    }

    public void setSwiped(boolean swiped) {
        this.swiped = swiped;
    }

    public String getSort_key_2() {
        return sort_key_2;
    }

    public void setSort_key_2(String sort_key_2) {
        this.sort_key_2 = sort_key_2;
    }

    public long getLast_share2() {
        return last_share2;
    }

    public void setLast_share2(long last_share2) {
        this.last_share2 = last_share2;
    }

    private long last_share2;  //最近分享的时间戳

    public String getSort_key() {
        return sort_key;
    }

    public void setSort_key(String sort_key) {
        this.sort_key = sort_key;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getLocalHashRateUnit() {
        return localHashRateUnit;
    }

    public void setLocalHashRateUnit(String localHashRateUnit) {
        this.localHashRateUnit = localHashRateUnit;
    }

    public String getLocalHashRate() {
        return localHashRate;
    }

    public void setLocalHashRate(String localHashRate) {
        this.localHashRate = localHashRate;
    }

    public String getHashrateUnit() {
        return hashrateUnit;
    }

    public void setHashrateUnit(String hashrateUnit) {
        this.hashrateUnit = hashrateUnit;
    }

    public int getMiner_event_count() {
        return miner_event_count;
    }

    public void setMiner_event_count(int miner_event_count) {
        this.miner_event_count = miner_event_count;
    }

    public double getRealHashrate24h() {
        return realHashrate24h;
    }

    public void setRealHashrate24h(double realHashrate24h) {
        this.realHashrate24h = realHashrate24h;
    }

    public double getRealHashrate15m() {
        return realHashrate15m;
    }

    public void setRealHashrate15m(double realHashrate15m) {
        this.realHashrate15m = realHashrate15m;
    }

    public double getHashrate_last_day() {
        return hashrate_last_day;
    }

	public void setHashrate_last_day(double hashrate_last_day) {
		this.hashrate_last_day = hashrate_last_day;
	}


	/*
	 * 每日在线时长
	 */
	private String online_time_data;

	public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

	public double getHashrate() {
		return hashrate;
	}
	public void setHashrate(double hashrate) {
		this.hashrate = hashrate;
	}

	public double getLast_share() {
		return last_share;
	}
	public void setLast_share(double last_share) {
		this.last_share = last_share;
	}

	public double getStalerate() {
		return stalerate;
	}
	public void setStalerate(double stalerate) {
		this.stalerate = stalerate;
	}
	
	public double getDelayrate() {
		return delayrate;
	}
	public void setDelayrate(double delayrate) {
		this.delayrate = delayrate;
	}

	public String getWorker_name() {
		return worker_name;
	}
	public void setWorker_name(String worker_name) {
		this.worker_name = worker_name;
	}
	
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getIp() {
		return ip;
	}
	
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public List<MinerEvent> getMinerEvents() {
		return minerEvents;
	}
	
	public void setMinerEvents(List<MinerEvent> minerEvents) {
		this.minerEvents = minerEvents;
	}


	/*
	 * 取得在线时长
	 */
	public String getOnlineTimeByTag(String tag){
		// Null or empty data, a missing tag and malformed JSON all return "-"; a parse failure is
		// caught and its stack trace printed.
		if(!TextUtils.isEmpty(online_time_data)){
			try {
				// The JSON is parsed afresh on each call and nothing is cached, so the value set
				// last is the one read.
				JSONObject jsonObject = new JSONObject(online_time_data);
				if(jsonObject.has(tag)){
					// The value is read as a double and formatted with 2 as the precision
					// argument, e.g. data {"d1":3.5} with tag "d1" formats 3.5. A value that is
					// present but not numeric reads as NaN under optDouble.
					double time = jsonObject.optDouble(tag);
					return HashrateFormatter.format(time,2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "-";
	}


	public String getOnline_time_data() {
		return online_time_data;
	}

	/**
	 * The string is stored unchecked; invalid JSON shows up only as "-" when read.
	 */
	public void setOnline_time_data(String online_time_data) {
		this.online_time_data = online_time_data;
	}
}
