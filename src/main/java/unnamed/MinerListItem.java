package unnamed;

/**
 * One row of the pool and miner lists. type picks the row: 0 home header, 1 coin tabs, 2 miner
 * list title, 3 coin, 4 miner, 5 footer, 6 GPU coin, 7 bottom tips; only the field its type uses
 * is set.
 */
public final class MinerListItem {
    public final int type;
    public MiningCoinInfo coinInfo;
    public MinerCoinInfo minerInfo;
    public MiningCoin miningCoin;
    /**
     * The currency of a MultiAdapter currency row (type 3).
     */
    public CurrencyItem currency;

    public MinerListItem(int type) {
        this.type = type;
    }
}
